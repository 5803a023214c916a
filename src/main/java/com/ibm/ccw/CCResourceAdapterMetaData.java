package com.ibm.ccw;

import javax.resource.cci.ResourceAdapterMetaData;

/**
 * The CCResourceAdapterMetaData class provides information about a resource adapter.
 */
public class CCResourceAdapterMetaData implements ResourceAdapterMetaData {

	  /** List of InteractionSpecs supported */
	  private static final String[] INTERACTION_SPECS_SUPPORTED =
	      new String[] { "com.ibm.ccw.CCInteractionSpec" };  

	  /**
	   * Default constructor
	   */
	  public CCResourceAdapterMetaData() {}

	  /**
	   * Gets adapter name
	   */
	  public String getAdapterName() {
	    return "WXTR Resource Adapter";
	  }

	  /**
	   *  Gets adapter short description
	   */
	  public String getAdapterShortDescription() {
	    return "WXTR Resource Adapter";
	  }

	  /**
	   * Gets adapter vendor name
	   */
	  public String getAdapterVendorName() {
	    return "IBM";
	  }

	  /**
	   * Gets adapter version
	   */
	  public String getAdapterVersion() {
	    return "1.0";
	  }

	  /**
	   * Gets the InteractionSpecs supported 
	   */
	  public String[] getInteractionSpecsSupported() {
	    return INTERACTION_SPECS_SUPPORTED;
	  }

	  /**
	   * Gets the specification version
	   */
	  public String getSpecVersion() {
	    return "Version 1.5";
	  }

	  /**
	   * Gets true for support of execute method with input & output records as parameter and 
	   * false for no support 
	   */
	  public boolean supportsExecuteWithInputAndOutputRecord() {
	    return true;
	  }

	  /**
	   *  Gets true for support of execute method with input records as parameter and
	   *  false for no support
	   */
	  public boolean supportsExecuteWithInputRecordOnly() {
	    return true;
	  }

	  /**
	   *  Gets true for support of using LocalTransactions to demarcate units of work
	   */
	  public boolean supportsLocalTransactionDemarcation() {
	    return false;
	  }

}
