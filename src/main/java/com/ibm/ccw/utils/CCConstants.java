package com.ibm.ccw.utils;

/**
 * This is an interface which stores all the constant values for COBOL
 * Container.
 *  
 */
public interface CCConstants {

    /**
	 * The config file from which we read the CC configuration
	 */
	public static final String CC_CONFIG_FILE = "/etc/wascc_config";

    /**
	 * The region Name to which the COBOL Container needs to connect
	 */
	public static final String regionName = "WXTR0001";

    /**
	 * The transaction Name to which the COBOL Container needs to connect
	 */
	public static final String wxtrTransactionName = "CCWA";

    /**
	 * The sense code for the timeout value
	 */
	public static final String wxtrTimeOutSenseCode = "ET000001";

    /**
	 * Invalid Value is a default value which cannot be ever be reached
	 */
	public static final int invalidValue = -999999999;

    /**
	 * The error message for trying to register CICS region that already exists
	 */
	public static final String CC_REGION_EXISTS_ERZ_ERROR = "ERZ096132E";

    /**
	 * The comments to go into the configuration file
	 */
	public static final String CC_CONFIG_FILE_COMMENTS = "Configuration properties for the COBOL Container";

    /**
     * Prefix for all log messages
     */
    public static final String CC_JCA_LOG_PREFIX = "CCW:";

    /**
     * Prefix for all tracing.
     */
    public static final String CC_JCA_TRACE_PREFIX = "CCWT:";

    /******************** Error Codes and Messages ********************/

    /**
     * Connection closed.
     */
    public static final String CLOSED_ERROR = "Connection closed";

    /**
     * Result sets not supported.
     */
    public static final String RESULT_SETS_NOT_SUPPORTED = "Result sets not supported";

    /**
     * Local transactions not supported.
     */
    public static final String TRANSACTIONS_NOT_SUPPORTED = "Local transactions not supported";

    /**
     * Record factory not supported.
     */
    public static final String RECORD_FACTORY_NOT_SUPPORTED = "Record Factory not supported.";
    
    /**
     * The product name
     */
    public static final String PRODUCT_NAME = "WXTR";

    /**
     * The product version
     */
    public static final String PRODUCT_VERSION = "1.0";

    /**
     * The User Name.
     */
    public static final String USER_NAME = "Not applicable";

    /**
     * Invalid Interaction.
     */
    public static final String INVALID_INTERACTION = "Invalid interaction object";

    /**
     * Warnings not supported.
     */
    public static final String WARNINGS_NOT_SUPPORTED = "Warnings not supported";

    /*********************** JCA .rar deployment pieces *********************/
    
    /**
	 * The adapter version
	 */
	public static final String ADAPTER_VERSION = "1.0";

    /**
	 * The adapter vendor name
	 */
	public static final String ADAPTER_VENDOR_NAME = "IBM";

    /**
	 * The adapter name
	 */
	public static final String ADAPTER_NAME = "WXTR Resource Adapter";

    /**
	 * The description of the adapter
	 */
	public static final String ADAPTER_DESCRIPTION = "WXTR Resource Adapter";

    /**
	 * The spec version
	 */
	public static final String SPEC_VERSION = "Version 1.5";

}
