/*
 * Static helpers for profiling that classify source connections and data source operations, clean
 * up database and mapping names, and turn column text into typed values wrapped as IMF primitives.
 * Flags and counters live as string annotations on mappings, profile contexts, profile tasks and
 * function definitions, reached through IMFRuntime object info, so each getter only sees what the
 * matching setter stored under the same namespace and key. Context getters fall back to fixed
 * defaults when the annotation is absent or empty. The other helpers build or prune the
 * profileable record ID lists of virtual profile tasks, or forward to ProfileUtil.
 */
package com.valmeto.profiling.common.util;

import com.valmeto.adapter.Hive.HiveConnectInfo;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.IObjectInfo;
import com.valmeto.metadata.canonical.datarecord.CanonicalDataObject;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.metadata.common.datasourceoperation.ReadCapability;
import com.valmeto.metadata.common.datasourceoperation.util.impl.DSOUtilsImpl;
import com.valmeto.metadata.common.dsoconfig.DSORuntimeConfig;
import com.valmeto.metadata.common.mapping.Mapping;
import com.valmeto.metadata.common.sourcespec.SourceSpec;
import com.valmeto.metadata.common.sourcespec.dataobject.CDOSourceSpec;
import com.valmeto.metadata.common.sourcespec.datasourceoperation.DSOSourceSpec;
import com.valmeto.metadata.common.sourcespec.mapplet.MappletSourceSpec;
import com.valmeto.metadata.common.transformation.AbstractTransformation;
import com.valmeto.metadata.common.transformation.readdataobject.ReadTx;
import com.valmeto.metadata.common.transformation.source.SourceTx;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.metadata.flatbyte.parse.datasourceoperation.FlatByteParseDataSourceOperation;
import com.valmeto.metadata.profile.FilterCriteria;
import com.valmeto.metadata.profile.FilterMode;
import com.valmeto.metadata.profile.FunctionDefinition;
import com.valmeto.metadata.profile.ProfileTask;
import com.valmeto.metadata.profile.ProfileableField;
import com.valmeto.metadata.profile.ProfileableRecord;
import com.valmeto.metadata.profile.VirtualFunctionDefinition;
import com.valmeto.metadata.profile.VirtualProfileTask;
import com.valmeto.metadata.profile.VirtualProfileableRecord;
import com.valmeto.metadata.relational.connectinfo.DB2NativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.ODBCNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.QuoteCharEnum;
import com.valmeto.metadata.relational.connectinfo.SQLServerNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.SybaseNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.TeradataNativeConnectInfo;
import com.valmeto.metadata.relational.datasourceoperation.ReadRelationalDataSourceOperation;
import com.valmeto.metadata.relational.dsoconfig.RelationalDSORuntimeConfig;
import com.valmeto.metadata.relational.dsoconfig.impl.RelationalDSORuntimeConfigImpl;
import com.valmeto.metadata.relational.sourcespec.TableSourceSpec;
import com.valmeto.platform.edit.core.PlatformDataType;
import com.valmeto.platform.utils.sourcespecconverter.SourceSpecSignature;
import com.valmeto.platform.utils.sourcespecconverter.SourceSpecUtils;
import com.valmeto.platform.utils.sourcespecconverter.impl.SourceSpecUtilsImpl;
import com.valmeto.profiling.services.model.ProfileContext;
import com.valmeto.profiling.services.model.RecordFunctionTypeIdentifier;
import com.valmeto.profiling.services.model.persist.result.BigDecimalType;
import com.valmeto.profiling.services.model.persist.result.ProfileResultGroupType;
import com.valmeto.profiling.services.util.ProfileUtil;
import com.valmeto.profiling.services.util.ProfilingLogger;
import com.valmeto.profiling.services.util.exception.IdpMsg;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Holds only static members; apart from the logger there is no class-level state, and all
 * persistent values are kept as annotations on the objects passed in.
 */
public class ProfileCommonUtility {
	
	
	//Maximum length of a name returned by getValidPCName
	 private final static int MAPPING_SESSION_LIMIT_WITHOUT_SUFFIX_AND_PREFIX = 58;
	 /**
	  * Replacement text that getValidPCName puts in place of each rejected character.
	  */
	 private static final String UNDERSCORE = "_";
	 /**
	  * Used with matches(), so the lazy wildcards on each side let the character class sit
	  * anywhere in the name: "a.b" or "x&y" match, while "ab" does not.
	  */
	 private static final Pattern DB_INVALID_CHAR = Pattern.compile(".*?[:\t\r\n.&\"].*?");
	 /**
	  * With matches(), this is true only when the name starts with a digit, so "9tab" matches and
	  * "t9" does not.
	  */
	 private static final Pattern DB_INVALID_TABLE_CHAR = Pattern.compile("[0-9].*?");
	 
	 /**
	  * The class intersection keeps characters that are neither a Unicode letter, nor a Unicode
	  * number, nor underscore; any one such character anywhere makes the whole name match.
	  * Accented letters such as "é" count as letters and pass.
	  */
	 private static final Pattern INVALID_ALPHANUM = Pattern.compile(".*?[\\P{L}&&\\P{N}&&[^_]].*?");
	 /**
	  * The reluctant "+?" matches one character at a time inside replaceAll, so each rejected
	  * character gets its own underscore: "a--b" becomes "a__b", not "a_b".
	  */
	 private static final String INVALID_ALPHANUM_CHARS = "[\\P{L}&&\\P{N}&&[^_]]+?";
	 /**
	  * getProcessedColumns returns 0 for any mapping whose name contains this text, without
	  * reading the annotation.
	  */
	 public final static String DRILLDOWN_MAPPING_SUFFIX = "_DrilldownStaging";
	 public final static String PKFK_RELATION_TYPE = "PK-FK";
	 public final static String PKPK_RELATION_TYPE = "PK-PK";
	 
	// Annotation namespace and keys set on profiling mappings
	 private final static String PROFILING_ANNOTATION_NAMESPACE = "com.valmeto.products.profiling";
	 /**
	  * Holds the processed column count as a decimal string; getProcessedColumns parses it back.
	  */
	 private final static String PROCESSED_COLUMNS_ANNOTATION_KEY = "processedColumns";
	 /**
	  * Set to "true" by enableDTMOptimization; read back with Boolean.valueOf.
	  */
	 private final static String OPTIMIZE_MAPPING_ANNOTATION_KEY = "optimizeMapping";
	 /**
	  * Set to "true" by enableDQOverrideLicense and read back the same way as the optimization
	  * flag.
	  */
	 private final static String DOMAIN_MAPPING_ANNOTATION_KEY = "domainMapping";
	 /**
	  * Holds the test row count as a decimal string; getDTMTestRows returns null when it is
	  * absent.
	  */
	 private final static String TEST_ROWS_ANNOTATION_KEY = "dtmTestRows";
	 
     //annotation holding the originating function name of a function definition
     private final static String PROFILING_SERVICE_ANNOTATION_NAMESPACE = "PROFILING_SERVICE";
     /**
      * Key read from function definitions by getOriginatingFunctionName; no setter for it appears
      * in this class.
      */
     private final static String PROFILING_ORIGINATING_FUNCTION_ANNOTATION = "ORIGIN_FUNC_NAME";
	
	 
     /**
      * Namespace shared by all profile context annotations below; each key has a setter and a
      * getter that supplies its own default.
      */
     private final static String PROFILECONTEXT_ANNOTATION_NAMESPACE = "PROFILE_CONTEXT_ANNOTATIONS";
     private final static String PROFILECONTEXT_TASK_PRIORITY_KEY = "profileContextTaskPriority";
     /**
      * Read with a default of 1 when absent or empty.
      */
     private final static String PROFILECONTEXT_TASK_CHUNK_COUNT_KEY = "profileContextTaskChunkCount";
     /**
      * Read with a default of 0 when absent or empty.
      */
     private final static String PROFILECONTEXT_TASK_CHUNK_INDEX_KEY = "profileContextTaskChunkIndex";
     /**
      * Only ever written as "true"; the getter treats anything else, including absence, as false.
      */
     private final static String PROFILECONTEXT_TASK_CHUNK_RAN_OK = "profileContextTaskRanOk";
     /**
      * Read with a default of "ProfileDefinition".
      */
     private final static String PROFILECONTEXT_TASK_PARENT_TYPE_KEY = "profileContextTaskParentType";
     private final static String PROFILECONTEXT_IS_MODEL_EXEC_KEY = "profileContextIsEntireModelExec";
     /**
      * Read with a default of "FirstAndLast", but only when absent; an empty string is returned as
      * stored.
      */
     private final static String PROFILECONTEXT_CHUNK_STATUS = "profileContextChunkStatus";
     /**
      * Read with a default of an empty string when absent.
      */
     private final static String PROFILECONTEXT_PROFILEMODEL_RUNREQ_ID = "profileContextProfileModelRunReqID";
     /**
      * Read with a default of "ProfilingService".
      */
     private final static String PROFILECONTEXT_USERNAME = "profileContextUserName";
     /**
      * Read with a default of "Native".
      */
     private final static String PROFILECONTEXT_SECURITYDOM = "profileContextSecurityDomain";
     
     private final static String PROFILETASK_ANNOTATION_NAMESPACE = "PROFILE_TASK_ANNOTATIONS";
     private final static String PROFILETASK_IS_AUTO_PROFILE_KEY = "profileTaskIsAutoProfile";
     /**
      * The same key marks both profile tasks and mappings, so setHiveProfileTask and
      * setHiveMapping write identical annotations on different object types.
      */
     private final static String PROFILETASK_IS_HIVE_ENABLED_KEY = "profileTaskIsHiveEnabled";
     
	
	/**
	 * Only debug messages are written: annotation timings and type conversion failures.
	 */
	private static ProfilingLogger log = ProfilingLogger.getLogger(ProfileCommonUtility.class);
	/**
	 * Upper magnitude bound (1e12) for shouldShowExponentialValue; the lower bound of 1e-12 is
	 * written inline there.
	 */
	private static final long EXPONENTIAL_NOTATION_VALUE_THRESHOLD = 1000000000000L;
	
	/**
	 * Returns the annotation exactly as stored, with no default applied.
	 */
	public static String getOriginatingFunctionName(FunctionDefinition functionDefinition) {
		  return IMFRuntime.getInstance().getIObjectInfo(functionDefinition).getAnnotation(PROFILING_SERVICE_ANNOTATION_NAMESPACE, PROFILING_ORIGINATING_FUNCTION_ANNOTATION);
	  }
	  
	  // Returns the connection name unchanged
	  public static String getUniqueConnectionName(String connectionName, String originatorName) {
		  return connectionName;
	  }
	  //Returns the DB type of the connection as a String
	  public static String getDbType(ConnectInfo connectInfo) {
	        // A null connection and an unrecognized connection type both give null.
	        if (connectInfo == null) {
				return null;
			}
	        // Native connection types map to fixed labels; getSourceDBType passes these same
	        // labels on for a relational DSO.
	        if (connectInfo instanceof OracleNativeConnectInfo) {
	            return "Oracle";
	        } else if (connectInfo instanceof SQLServerNativeConnectInfo) {
	            return "MSSqlServer";
	        } else if (connectInfo instanceof SybaseNativeConnectInfo) {
	            return "Sybase";
	        } else if (connectInfo instanceof TeradataNativeConnectInfo) {
	            return "Teradata";
	        } else if (connectInfo instanceof DB2NativeConnectInfo) {
	            return "DB2";
	        } else if (connectInfo instanceof ODBCNativeConnectInfo) {
               // ODBC connections report their own type string, so the result here can be any
               // value that object holds.
               return ((ODBCNativeConnectInfo) connectInfo).getConnectionType();
	        } else {
	            return null;
	        }
	    }
	  
	public static boolean isInvalidIdentifier(String name) {
		// Pattern.matcher throws NullPointerException on a null name, so callers must pass a
		// non-null string; true means the name is rejected.
		return DB_INVALID_CHAR.matcher(name).matches();
	}
	
	public static boolean isInvalidTableIdentifier(String name)
	{
		// Also needs a non-null name; true means the name begins with a digit.
		return DB_INVALID_TABLE_CHAR.matcher(name).matches();
	}
	//Truncates the name and replaces characters other than letters, digits and underscore
	public static String getValidPCName(String name)
	{
		// A null name is returned unchanged.
		if (name != null) {
			// Truncation runs before replacement, and replacement swaps one character for one
			// underscore, so the result is never longer than 58 characters; a 70-character name
			// keeps its first 58.
			if (name.length() > MAPPING_SESSION_LIMIT_WITHOUT_SUFFIX_AND_PREFIX)
				name = name.substring(0, MAPPING_SESSION_LIMIT_WITHOUT_SUFFIX_AND_PREFIX);
			
			// The check only avoids a replaceAll pass on names that are already clean; the result
			// would be the same without it.
			boolean invalid = INVALID_ALPHANUM.matcher(name).matches();

			if (invalid) {
				// Example: "Sales Q1/2" becomes "Sales_Q1_2".
				name = name.replaceAll(INVALID_ALPHANUM_CHARS, UNDERSCORE);
			}
		}
		
		return name;
	}

	public static boolean isRelationalConnection(ProfileableRecord profileableRecord)
	{
		boolean isRelationalConnection = false;
		// The DSO is resolved through ProfileUtil before the source spec is examined.
		DataSourceOperation dataSourceOperation = ProfileUtil.getDSO(profileableRecord);
		SourceSpec srcSpec = profileableRecord.getSourceSpec();
		
		// A record counts as relational only when its source spec has no derived field sets and
		// its DSO is relational.
		if (srcSpec.getDerivedFieldSets().size() == 0 && ProfileUtil.isRelationalDSO(dataSourceOperation)) {
			isRelationalConnection = true;
		}
		
		// A table source spec over an ODBC connection is always reported as non-relational,
		// overriding the result of the check above.
		if(srcSpec instanceof TableSourceSpec && isODBCConnection(dataSourceOperation)) 
		{
			isRelationalConnection = false;
		}
		return isRelationalConnection;
	}

	public static boolean isODBCConnection(DataSourceOperation dso)
	{
		ConnectInfo srcConnectInfo = null;
		// The connection is read from the default config of the DSO's read signature, the same
		// path getSourceDBType uses.
		ReadCapability readCapability = DSOUtilsImpl.getInstance().getReadSignature(dso);
		
		// Configs that are not relational runtime configs give false without looking for a
		// connection.
		if (readCapability.getDefaultConfig() instanceof RelationalDSORuntimeConfig) 
		{
			RelationalDSORuntimeConfig runtimeConfig = (RelationalDSORuntimeConfig) readCapability.getDefaultConfig();
			srcConnectInfo = runtimeConfig.getConnectInfo();
	
			// A null connect info fails the instanceof test and yields false.
			return (srcConnectInfo instanceof ODBCNativeConnectInfo)? true:false;
		}
		return false;
	}
	
	public static void updateDSOWithFilterCondition(ProfileableRecord profileableRecord, DataSourceOperation dso)
	{
		// Only filters that are enabled and in SQL mode are passed on, and only when the DSO is a
		// relational read operation; other DSO types are left untouched. Each qualifying filter is
		// handed to setFilterCondition in list order.
		if (profileableRecord.getSourceFilters().size() > 0) {
			for (FilterCriteria filterCriteria : profileableRecord.getSourceFilters()) {
				if (filterCriteria.isEnabled() && filterCriteria.getFilterMode() == FilterMode.SQL) {
					if (dso instanceof ReadRelationalDataSourceOperation)
					{
					  ((ReadRelationalDataSourceOperation)dso).setFilterCondition(filterCriteria.getCondition());
				    }
			    }
		    }
      }
	}
	
	public static String getDatasourceIdentity(ProfileableRecord originalRecord) {
        
        // Stays null for any source spec that is none of the four kinds checked below.
        String sourceIdentity = null;

        SourceSpec spec = originalRecord.getSourceSpec();
        
        // Each branch resolves the underlying source object, takes its object info identity and
        // turns that into a string.
        IMFRuntime imfRuntime = IMFRuntime.getInstance();

        if (spec instanceof DSOSourceSpec) {
            
            sourceIdentity= imfRuntime.identityToString((imfRuntime.getIObjectInfo(((DSOSourceSpec)spec).getSourceDso()).getIdentity()));
            
        } else if (spec instanceof TableSourceSpec) {
            
            sourceIdentity = imfRuntime.identityToString((imfRuntime.getIObjectInfo(((TableSourceSpec)spec).getSourceTable()).getIdentity()));
            
        } else if (spec instanceof MappletSourceSpec) {
            
            sourceIdentity = imfRuntime.identityToString((imfRuntime.getIObjectInfo(((MappletSourceSpec)spec).getSourceMapplet()).getIdentity()));

        } else if (spec instanceof CDOSourceSpec) {
            
            sourceIdentity = imfRuntime.identityToString((imfRuntime.getIObjectInfo(((CDOSourceSpec)spec).getSourceCdo()).getIdentity()));
            
        }
        
        return sourceIdentity;
    } 

	/**
	 * Returns the string version of the enumeration
	 */
	public static String convertResultGroupTypeToString(
			ProfileResultGroupType resultGroupType) {
		// Switching on a null enum throws NullPointerException, so resultGroupType must be
		// non-null.
		switch(resultGroupType)
		{
		
	     case PKFK:
	    	 return "PKFK";
	     case DATADOMAIN:
	    	 return "DATADOMAIN";
		 default:
			 // Every group type other than PKFK and DATADOMAIN gives an empty string.
			 return "";
			
		}
	}

	/*
	 * This is a helper method the returns back the Profiling Primitives functionNames from the
	 * type of RDFT
	 */
	public static String getFunctionNameFromType(Object obj){
			
		  // The empty string is returned for null input, for objects that are not
		  // RecordFunctionTypeIdentifier, and for record function types not listed below.
		  String sFuncName = "";
		  
		  if(null == obj)
		  {
			  return sFuncName;
		  }
		  
		  if(obj instanceof RecordFunctionTypeIdentifier){
		      
			  //Based on the type, return the type of function being profiled.
			  switch(((RecordFunctionTypeIdentifier)obj).getRecordFunctionType())
			      
			  {
			  	case ROW_COUNT:
			  		sFuncName =  "SFN_ROWCOUNT";
			  		break;
			  	case BUSINESS_RULE_VALIDATION:
			  		sFuncName =  "SFN_VALIDATION";
			  		break;
			  	case CANDIDATE_KEY_EVALUATION:
			  		sFuncName =  "SFN_CANDIDATE_KEY_EVAL";
			  		break;
			  	case REDUNDANCY_EVALUATION:
			  		sFuncName =  "SFN_REDUNDANCY_EVAL";
			  		break;
			  	case FUNCTIONAL_DEPENDENCY_ANALYSIS:
			  		sFuncName =  "SFN_FN_DEPENDENCY";
			  		break;
			  	case ROW_UNIQUENESS:
			  		sFuncName =  "SFN_ROW_UNIQUENESS";
			  		break;
			  	default:
			  		break;
			  		
			  	}
		  }
		  
		  return sFuncName;
		  
	  }
	
	public static void setProcessedColumns(Mapping mapping, int processedColumns) {
		// The elapsed time of the annotation write is logged at debug level in milliseconds.
		long t1 = System.currentTimeMillis();
		IMFRuntime.getInstance().getIObjectInfo(mapping).setAnnotation(PROFILING_ANNOTATION_NAMESPACE, PROCESSED_COLUMNS_ANNOTATION_KEY, String.valueOf(processedColumns));
        long t2 = System.currentTimeMillis();
        log.debug(IdpMsg.TIME_SETTING_COLUMNS_ANNOTATION.getInfaMessage().getMessageWithCode() + (t2-t1) + "(ms)");
	}
	
	public static int getProcessedColumns(Mapping mapping) {
		// for drilldown mapping return from here.
	    if(mapping.getName()!=null && mapping.getName().contains(DRILLDOWN_MAPPING_SUFFIX)){
	        return 0;
	    }
	    
		long t1 = System.currentTimeMillis();
		String processedColumns = IMFRuntime.getInstance().getIObjectInfo(mapping).getAnnotation(PROFILING_ANNOTATION_NAMESPACE, PROCESSED_COLUMNS_ANNOTATION_KEY);
		long t2 = System.currentTimeMillis();
        log.debug(IdpMsg.TIME_GETTING_COLUMNS_ANNOTATION.getInfaMessage().getMessageWithCode() + (t2-t1) + "(ms)");
		// Integer.parseInt throws NumberFormatException on null or non-numeric text, so
		// setProcessedColumns must already have run on any non-drilldown mapping read here.
		return Integer.parseInt(processedColumns);
	}
	
	/*
	 * Annotate the mapping to indicate DTM optimization is enabled.
	 */
	public static void enableDTMOptimization(Mapping mapping) {
		IMFRuntime.getInstance().getIObjectInfo(mapping).setAnnotation(PROFILING_ANNOTATION_NAMESPACE, OPTIMIZE_MAPPING_ANNOTATION_KEY, "true");
	}

	/*
	 * Returns whether DTM opt is enabled for the mapping
	 */
	public static boolean isDTMOptimizationEnabled(Mapping mapping) {
		String value = IMFRuntime.getInstance().getIObjectInfo(mapping).getAnnotation(PROFILING_ANNOTATION_NAMESPACE, OPTIMIZE_MAPPING_ANNOTATION_KEY);
		// Boolean.valueOf gives false for null and true only for "true" in any letter case, so an
		// unannotated mapping reads as not optimized.
		return Boolean.valueOf(value);
	}
	
	/*
	 * Annotate the mapping to indicate DQ override license is enabled.
	 */
	public static void enableDQOverrideLicense(Mapping mapping) {
		IMFRuntime.getInstance().getIObjectInfo(mapping).setAnnotation(PROFILING_ANNOTATION_NAMESPACE, DOMAIN_MAPPING_ANNOTATION_KEY, "true");
	}

	/*
	 * Returns whether DQ license is enabled for the mapping
	 */
	public static boolean isDQOverrideLicense(Mapping mapping) {
		String value = IMFRuntime.getInstance().getIObjectInfo(mapping).getAnnotation(PROFILING_ANNOTATION_NAMESPACE, DOMAIN_MAPPING_ANNOTATION_KEY);
		// Same rule as the optimization flag: absent means false.
		return Boolean.valueOf(value);
	}
	
    public static void setDTMTestRows(Mapping mapping, int testRows) {
        // Stored as a decimal string, for example 100 becomes "100".
        IMFRuntime.getInstance().getIObjectInfo(mapping).setAnnotation(PROFILING_ANNOTATION_NAMESPACE, TEST_ROWS_ANNOTATION_KEY,new Integer(testRows).toString());
    }
    
    public static Integer getDTMTestRows(Mapping mapping) {
        Integer ret=null;
        String value = IMFRuntime.getInstance().getIObjectInfo(mapping).getAnnotation(PROFILING_ANNOTATION_NAMESPACE, TEST_ROWS_ANNOTATION_KEY);
        // No annotation gives null rather than zero; text that is present but non-numeric makes
        // parseInt throw.
        if (value!=null)
            ret=Integer.parseInt(value);
        return ret;
    }
  
	 
	/**
	 * Returns the value is greater than 1E12 or less than -1E12 
	 * and also returns if the number is a very small fractional value 
	 * which may be displayed in scientific notation
	 * 	 
	*/
	
	private static boolean shouldShowExponentialValue(double value){
	   // Zero is excluded first because it would otherwise fall inside the small-value band.
	   // Examples: 2.5e12 and exactly 1e12 give true, 5e-13 gives true, 123.45 gives false, and
	   // exactly -1e-12 gives false because the lower test is strict.
	   return (value != 0.0) && (value >= EXPONENTIAL_NOTATION_VALUE_THRESHOLD || value <= -EXPONENTIAL_NOTATION_VALUE_THRESHOLD || ((value < 1.0E-12 && value > -1.0E-12)));
	}
	
	//Type Casting the columnValue according to it's field type.
  public static Object getColumnValueByFieldType(String columnValue, String fieldType) {
    // Starts as the raw text, so null input, unmatched field types and failed conversions all
    // return the string unchanged before wrapping.
    Object colValue = columnValue;
    // Any exception from a branch is logged and leaves colValue as it was at that moment: "abc"
    // for a double field fails in parseDouble before any assignment and stays a string.
    try {
      // There is no trim check here, so an empty or blank double value fails in parseDouble and
      // remains a string.
      if (columnValue != null && PlatformDataType.doubleDT.getName().equals(fieldType)) {
        // Very large or very small values stay Double so they are shown in scientific notation,
        // all other values are set into BigDecimal type.
        if(shouldShowExponentialValue(Double.parseDouble(columnValue))){      
          // Example: "2.5E13" stays a Double, while "42.75" goes to the BigDecimalType branch
          // below.
          colValue = new Double(columnValue);
        }
        else{        
            colValue = BigDecimalType.ICLASS.create();
            ((BigDecimalType)colValue).setValue(columnValue);
        }     
      }
      // Non-empty decimal values are set into BigDecimal type
      else if (columnValue != null && !columnValue.trim().equals("")
          && (PlatformDataType.decimalDT.getName().equals(fieldType))) {
        // Whitespace-only decimals fail the trim check and stay strings; so does text that
        // setValue cannot parse, since colValue is only set once the value holds it.
        BigDecimalType decimalValue = BigDecimalType.ICLASS.create();
        decimalValue.setValue(columnValue);
        colValue = decimalValue;
      }
      //Set into Integer type, if the field type is Integer
      else if(columnValue!=null && (PlatformDataType.integerDT.getName().equals(fieldType))){
          // Text such as "12.0" or "99999999999" makes the Integer constructor throw; the outer
          // catch keeps it as a string.
          colValue = new Integer(columnValue);    	
      }
      //Set into Long type if the field type is bigint, or into Double if it does not parse as Long
      else if(columnValue!=null && (PlatformDataType.bigintDT.getName().equals(fieldType))){  
        // Values that do not fit a Long fall back to Double: "9223372036854775808" becomes about
        // 9.223372036854776E18, and "1e3" becomes 1000.0; text that fails both stays a string
        // through the outer catch.
        try {
          colValue = new Long(columnValue);
        } catch(NumberFormatException nfe) {
          colValue = new Double(columnValue);
        }	
      }
      //Parse columnValue into a Date if the field type is date
      else if(columnValue!=null && (PlatformDataType.dateDT.getName().equals(fieldType))){ 
        // A new formatter is built on each call, which matters because SimpleDateFormat instances
        // are not thread-safe; the expected layout is month/day/year followed by 24-hour time with
        // seconds.
        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
          // On a ParseException the value stays a string and only the message is logged.
          colValue = formatter.parse(columnValue);
        } catch (ParseException e) {
          log.debug(e.getMessage());
        }
      }
    } catch (Exception e) {
      log.debug(e.getMessage());
    }
    // Every path ends here, so Integer, Long, Double and Date results are wrapped whenever the
    // runtime reports them as primitive.
    return createIMFPrimitive(colValue);
  }
  
  public static Map<String, String> getColumnFieldMap(ProfileableRecord profileableRecord){
	  
	  // Maps each profileable field name to the name of its type; fields that match no source
	  // output are left out of the map.
	  Map<String,String> columnFieldMap = new HashMap<String,String>();
	  
	  // A null or proxy source object makes the method return an empty map without looking at any
	  // field.
	  IObjectInfo sourceObjInfo= getSourceSpecObjectInfo(profileableRecord);
      if (sourceObjInfo == null || sourceObjInfo.isProxy()){      	  
      	  return columnFieldMap;
      }
      
	  for (ProfileableField profileableField : profileableRecord.getProfileableFields()) {
	  	String fieldType = null;
	  	// A new SourceSpecUtilsImpl is created for each field, and the signature is extracted
	  	// again each time.
	  	SourceSpecUtils specUtil = new SourceSpecUtilsImpl();
        if (!profileableField.isVirtual())
		{
		  // Physical fields are matched by physical name against the profileable field name, and
		  // the first match ends the search.
		  Set<SourceSpecSignature.SourceOutputField> fields = specUtil.extractSignature(profileableField.getProfileableRecord().getSourceSpec()).getSourceOutputFields();
		    for (SourceSpecSignature.SourceOutputField field : fields) 
		    {
		    	if (field.getPhysicalName().equals(profileableField.getName())) 
		    	{
		    		fieldType = field.getType().getName();
		    		columnFieldMap.put(profileableField.getName(), fieldType);
		    		break;
		    	}
		     }
		}
        else
        {
          // Virtual fields are looked up among the outputs of derived field sets; the break only
          // leaves the inner loop, so a later processor with an output of the same name replaces
          // the stored type.
          Set<SourceSpecSignature.FieldProcessor> ruleFields = specUtil.extractSignature(profileableField.getProfileableRecord().getSourceSpec()).getDerivedFieldSets();
       
          for (SourceSpecSignature.FieldProcessor ruleField : ruleFields) 
          {
              for (SourceSpecSignature.ProcessorOutputField ruleOutputField : ruleField.getOutputFields()) 
              {
            	 if (ruleOutputField.getName().equals(profileableField.getName())) 
            	 {
            		fieldType = ruleOutputField.getType().getName();
            		columnFieldMap.put(profileableField.getName(), fieldType);
            		break;
            	 }
              }
          }
         }
	   }
	  return columnFieldMap;
  }
  
  /**
   * Any source spec other than DSO, CDO or table specs is cast to MappletSourceSpec, so a spec of
   * some other kind throws ClassCastException here.
   */
  private static IObjectInfo getSourceSpecObjectInfo(ProfileableRecord profileableRecord){
	  
	IObjectInfo sourceObjInfo = null;
     
    if (profileableRecord.getSourceSpec() instanceof DSOSourceSpec) {
    	DSOSourceSpec dsoSourceSpec=(DSOSourceSpec)profileableRecord.getSourceSpec();
    	sourceObjInfo =IMFRuntime.getInstance().getIObjectInfo(dsoSourceSpec.getSourceDso());    	
    } else if (profileableRecord.getSourceSpec() instanceof CDOSourceSpec) {
    	CDOSourceSpec cdoSourceSpec=(CDOSourceSpec)profileableRecord.getSourceSpec();	
    	sourceObjInfo= IMFRuntime.getInstance().getIObjectInfo(cdoSourceSpec.getSourceCdo());
    }else if (profileableRecord.getSourceSpec() instanceof TableSourceSpec) {
        TableSourceSpec tableSourceSpec = (TableSourceSpec) profileableRecord.getSourceSpec();
        sourceObjInfo=IMFRuntime.getInstance().getIObjectInfo(tableSourceSpec.getSourceTable());   
    } else {
    	MappletSourceSpec mappletSourceSpec = (MappletSourceSpec) profileableRecord.getSourceSpec();
    	sourceObjInfo=IMFRuntime.getInstance().getIObjectInfo(mappletSourceSpec.getSourceMapplet());    	  
    }
    
    return sourceObjInfo;
  }
  
  public static Object createIMFPrimitive(Object obj){
	  // Null and non-primitive objects are returned unchanged; primitive ones are replaced by the
	  // runtime's wrapper.
	  if (obj != null && IMFRuntime.getInstance().isPrimitive((obj))) {
	      obj = IMFRuntime.getInstance().createIMFPrimitive(obj);
	  } 
	return obj;
  }
  
  public static String getSourceDBType(DataSourceOperation dso)
  {
    ConnectInfo srcConnectInfo = null;
    // The connection is resolved through the same read signature default config as in
    // isODBCConnection, and then labelled by getDbType.
    ReadCapability readCapability = DSOUtilsImpl.getInstance().getReadSignature(dso);
    if (readCapability.getDefaultConfig() instanceof RelationalDSORuntimeConfig) 
    {
      RelationalDSORuntimeConfig runtimeConfig = (RelationalDSORuntimeConfig) readCapability.getDefaultConfig();
      srcConnectInfo = runtimeConfig.getConnectInfo();
      return getDbType(srcConnectInfo);      
    }
    // Non-relational configs give null, the same result getDbType returns for an unrecognized
    // connection.
    return null;
  }
  
  public static boolean isFKTask(ProfileTask profileTask) {
  	// Exact, case-sensitive comparison; a null profile property throws NullPointerException.
  	if(profileTask.getProfileProperty().equals("CrossTableProfile")) return true;
  	return false;
  }

  public static List<String> getProfileableRecordIDs(VirtualProfileTask virtualProfileTask)
  {
    // The list is created lazily on the first enabled function that has records, which sizes it
    // from that function's record count.
    List<String> profileableRecordIDs = null;

    // Get the ProfileableRecords from the VirtualProfileTasks   
    for (VirtualFunctionDefinition vfd : virtualProfileTask.getVirtualFunctionDefinitions()) 
    {
        // Skip the functions that are not enabled
        if ( false == vfd.isEnabled() )
          continue;
        List<VirtualProfileableRecord> vprs = vfd.getVirtualProfileableRecords();
        // no need to check the Virtual Profileable Records of this function
        // definition, as it is empty.
        if ( 0 == vprs.size() ) 
          continue;
        // if we are here, had at least one VirtualProfileableRecord,
        // initialize the array
        if ( null == profileableRecordIDs )
          profileableRecordIDs = new ArrayList<String>(vprs.size());
        // List.contains keeps first-seen order and drops repeats across functions: f1 with [A, B]
        // and f2 with [B, C] give [A, B, C].
        for (VirtualProfileableRecord vpr : vprs) 
        {
          // Do not add duplicate instances..
          if ( !profileableRecordIDs.contains(vpr.getProfileableRecordIdentifier()))
            profileableRecordIDs.add(vpr.getProfileableRecordIdentifier());
        }
      } // end of outer for
    
      // Callers always get a list, empty when no enabled function had records.
      if (null == profileableRecordIDs)
        profileableRecordIDs = new ArrayList<String>(0);
      
      return profileableRecordIDs;
    }

    // Removes the given profileable record IDs from the enabled virtual function definitions
  	public static void removeProfileableRecordIDs(VirtualProfileTask virtualProfileTask, List<String> profRecsToRemove)
    {
  	 // A null or empty removal list returns at once and changes nothing.
  	 if (null == profRecsToRemove
              || 0 == profRecsToRemove.size() ) return;

      // Get the ProfileableRecords from the VirtualProfileTasks   
      for (VirtualFunctionDefinition vfd : virtualProfileTask.getVirtualFunctionDefinitions()) 
      {
        // Skip the functions that are not enabled
        if ( false == vfd.isEnabled() )
          continue;
        List<VirtualProfileableRecord> vprs = vfd.getVirtualProfileableRecords();
        // no need to check the Virtual Profileable Records of this function
        // definition, as it is empty.
        if ( 0 == vprs.size() ) 
        {
          // there are no virtualProfileableRecords to remove, so continue.
          continue;
        }
        // If the VirtualProfilableRecords contain any from the given list, remove them all.
        List<VirtualProfileableRecord> vprsToRemove = new ArrayList<VirtualProfileableRecord>();
        // Matches are collected first and removed afterwards, so the record list is not changed
        // while it is being iterated, which would throw ConcurrentModificationException.
        for (VirtualProfileableRecord vpr : vprs) 
        {
          if ( profRecsToRemove.contains(vpr.getProfileableRecordIdentifier()) )
            vprsToRemove.add(vpr);
        }
        if ( vprsToRemove.size() > 0 ) {
          // Removal acts on the function's own record list; disabled functions keep their records
          // even if their IDs are in the removal list.
          vfd.getVirtualProfileableRecords().removeAll(vprsToRemove);
        }
      }
    }

  public static void setContextTaskChunkCount(ProfileContext context, int nTaskChunkCount) {
      IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_CHUNK_COUNT_KEY, Integer.toString(nTaskChunkCount));
  }

  public static int getContextTaskChunkCount(ProfileContext context) {
     String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(context).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_CHUNK_COUNT_KEY);
  
     if ( (null != sAnnotationValue)
          && (!sAnnotationValue.isEmpty()) )
     {
       // Non-numeric stored text makes parseInt throw; an absent or empty annotation gives the
       // default of one chunk.
       return Integer.parseInt(sAnnotationValue);
     }
     
     return 1;
  }

  public static void setContextTaskChunkIndex(ProfileContext context, int nTaskChunkIndex) {
      IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_CHUNK_INDEX_KEY, Integer.toString(nTaskChunkIndex));
  }

  public static int getContextTaskChunkIndex(ProfileContext context) {
     String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(context).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_CHUNK_INDEX_KEY);
  
     if ( (null != sAnnotationValue)
          && (!sAnnotationValue.isEmpty()) )
     {
       // Chunk indexes default to 0 when no index was stored.
       return Integer.parseInt(sAnnotationValue);
     }
     
     return 0;
  }

    public static void setContextTaskChunkStatus(ProfileContext context, String chunkStatus) {
        IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_CHUNK_STATUS, chunkStatus);
    }

    public static String getContextTaskChunkStatus(ProfileContext context) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(context).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_CHUNK_STATUS);
    
       // Only null triggers the default; an empty stored status is returned as an empty string.
       if (sAnnotationValue==null)
        return "FirstAndLast";
       else
        return sAnnotationValue;
    }

    public static String getContextProfileModelRunReqId(ProfileContext context) {
        String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(context).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_PROFILEMODEL_RUNREQ_ID);
        // A missing run request ID reads as an empty string, never null.
        if (sAnnotationValue==null)
         return "";
        else
         return sAnnotationValue;
     }

    public static void setContextProfileModelRunReqId(ProfileContext context, String runReqId) {
        IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_PROFILEMODEL_RUNREQ_ID, runReqId);
    }
  
  public static void setContextTaskChunkExecSuccess(ProfileContext context) {
        // No method in this class clears the flag, so once set it reads true from then on.
        IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_CHUNK_RAN_OK, Boolean.toString(true));
    }

    public static boolean isContextTaskChunkExecSuccess(ProfileContext profileContext) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(profileContext).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_CHUNK_RAN_OK);
  
       if ( (null != sAnnotationValue)
            && (!sAnnotationValue.isEmpty()) )
       {
         // Exact comparison with "true", so unlike the Boolean.valueOf mapping flags, "TRUE" reads
         // as false here.
         return sAnnotationValue.equals(Boolean.toString(true));
       }
       return false;
    }
  
  public static void setContextTaskPriority(ProfileContext context, int nPriority) {
      IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_PRIORITY_KEY, Integer.toString(nPriority));
  }

  public static int getContextTaskPriority(ProfileContext context) {
     String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(context).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_PRIORITY_KEY);
  
     if ( (null != sAnnotationValue)
          && (!sAnnotationValue.isEmpty()) )
     {
       // Priority defaults to 1 when absent or empty; non-numeric text makes parseInt throw.
       return Integer.parseInt(sAnnotationValue);
     }
     
     return 1;
  }

    public static void setContextTaskParentType(ProfileContext context, String sParentType) {
        IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_PARENT_TYPE_KEY, sParentType);
    }

    public static String getContextTaskParentType(ProfileContext context) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(context).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_TASK_PARENT_TYPE_KEY);
  
       if ( (null != sAnnotationValue)
            && (!sAnnotationValue.isEmpty()) )
       {
         return sAnnotationValue;
       }
       
       // Contexts without a stored parent type are treated as coming from a profile definition.
       return "ProfileDefinition";
    }
    
    public static void setContextEntireModelExec(ProfileContext profileContext) {
        IMFRuntime.getInstance().getIObjectInfo(profileContext).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_IS_MODEL_EXEC_KEY, Boolean.toString(true));
    }

    public static boolean isContextEntireModelExec(ProfileContext profileContext) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(profileContext).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_IS_MODEL_EXEC_KEY);
  
       if ( (null != sAnnotationValue)
            && (!sAnnotationValue.isEmpty()) )
       {
         // Only the exact text "true" counts as an entire model execution.
         return sAnnotationValue.equals(Boolean.toString(true));
       }
       return false;
    }
  
    public static void setAutoProfileTask(ProfileTask profileTask) {
        IMFRuntime.getInstance().getIObjectInfo(profileTask).setAnnotation(PROFILETASK_ANNOTATION_NAMESPACE, PROFILETASK_IS_AUTO_PROFILE_KEY, Boolean.toString(true));
    }

    public static boolean isAutoProfileTask(ProfileTask profileTask) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(profileTask).getAnnotation(PROFILETASK_ANNOTATION_NAMESPACE, PROFILETASK_IS_AUTO_PROFILE_KEY);
  
       if ( (null != sAnnotationValue)
            && (!sAnnotationValue.isEmpty()) )
       {
         // Only the exact text "true" marks an auto profile task.
         return sAnnotationValue.equals(Boolean.toString(true));
       }
       return false;
  }

    public static void setHiveProfileTask(ProfileTask profileTask) {
        // Writes the same namespace and key that setHiveMapping uses on mappings.
        IMFRuntime.getInstance().getIObjectInfo(profileTask).setAnnotation(PROFILETASK_ANNOTATION_NAMESPACE, PROFILETASK_IS_HIVE_ENABLED_KEY, Boolean.toString(true));
    }

    public static boolean isHiveProfileTask(ProfileTask profileTask) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(profileTask).getAnnotation(PROFILETASK_ANNOTATION_NAMESPACE, PROFILETASK_IS_HIVE_ENABLED_KEY);
  
       if ( (null != sAnnotationValue)
            && (!sAnnotationValue.isEmpty()) )
       {
         // Only the exact text "true" marks a Hive task.
         return sAnnotationValue.equals(Boolean.toString(true));
       }
       return false;
  }
    public static void setHiveMapping(Mapping mapping) {
        IMFRuntime.getInstance().getIObjectInfo(mapping).setAnnotation(PROFILETASK_ANNOTATION_NAMESPACE, PROFILETASK_IS_HIVE_ENABLED_KEY, Boolean.toString(true));
    }

    public static boolean isHiveMapping(Mapping mapping) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(mapping).getAnnotation(PROFILETASK_ANNOTATION_NAMESPACE, PROFILETASK_IS_HIVE_ENABLED_KEY);
  
       if ( (null != sAnnotationValue)
            && (!sAnnotationValue.isEmpty()) )
       {
         // Reads the key that setHiveMapping writes; only the exact text "true" counts.
         return sAnnotationValue.equals(Boolean.toString(true));
       }
       return false;
  }

    public static void setContextUserName(ProfileContext context, String sUserName) {
        IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_USERNAME, sUserName);
    }

    public static String getContextUserName(ProfileContext context) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(context).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_USERNAME);
  
       if ( (null != sAnnotationValue)
            && (!sAnnotationValue.isEmpty()) )
       {
         return sAnnotationValue;
       }
       
       // Contexts without a stored user name report "ProfilingService".
       return "ProfilingService";
    }

    public static void setContextSecurityDomain(ProfileContext context, String sSecurityDomain) {
        IMFRuntime.getInstance().getIObjectInfo(context).setAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_SECURITYDOM, sSecurityDomain);
    }

    public static String getContextSecurityDomain(ProfileContext context) {
       String sAnnotationValue = IMFRuntime.getInstance().getIObjectInfo(context).getAnnotation(PROFILECONTEXT_ANNOTATION_NAMESPACE, PROFILECONTEXT_SECURITYDOM);
  
       if ( (null != sAnnotationValue)
            && (!sAnnotationValue.isEmpty()) )
       {
         return sAnnotationValue;
       }
       
       // Contexts without a stored security domain report "Native".
       return "Native";
    }

    public static boolean flatFileExists(DataSourceOperation dataSourceOperation) {
    	// This and the following methods up to getSourceNameFromSourceSpec forward their argument
    	// unchanged to the ProfileUtil method of the same name and return its result.
    	return ProfileUtil.flatFileExists(dataSourceOperation);
    }
    
    public static String getSourceName(ProfileableRecord profileableRecord) {
    	return ProfileUtil.getSourceName(profileableRecord);
    }
    
    public static String getSourceNameFromDSO(DataSourceOperation dataSourceOperation)
    {
      return ProfileUtil.getSourceNameFromDSO(dataSourceOperation);
    }
    
    public static List<StructuralFeature> getListOfStructuralFeature(SourceSpec sourceSpec) {
    	return ProfileUtil.getListOfStructuralFeature(sourceSpec);
    }
    public static  List<StructuralFeature> getStructuralFeaturesFromDSO(DataSourceOperation dataSourceOperation)
    {
      return ProfileUtil.getStructuralFeaturesFromDSO(dataSourceOperation);
    }
    public static DataSourceOperation getDSO(ProfileableRecord record)
    {
      return ProfileUtil.getDSO(record);
    }
    
    public static boolean isRelationalDSO(DataSourceOperation dataSourceOperation)
    {
      return ProfileUtil.isRelationalDSO(dataSourceOperation);
    }
    
    public static boolean isUseMangledName(SourceSpec sourceSpec)
    {
  	  return ProfileUtil.isUseMangledName(sourceSpec);
    }
    
    public static QuoteCharEnum getQuoteCharEnum(ConnectInfo connectInfo)
    {
      return ProfileUtil.getQuoteCharEnum(connectInfo);
    }
    
    public static boolean isMixedCaseEnabled(ConnectInfo connectInfo)
    {
      return ProfileUtil.isMixedCaseEnabled(connectInfo);
    }
    
    public static boolean isMultiInstanceDSO(DataSourceOperation dso)
    {
    	return ProfileUtil.isMultiInstanceDSO(dso);
    }
    
    public static boolean isRelationalQueryTable(DataSourceOperation dso)
    {
      return ProfileUtil.isRelationalQueryTable(dso);
    }

    public static DataSourceOperation createDSOForTableSourceSpec(TableSourceSpec tableSpec)
    {
      return ProfileUtil.createDSOForTableSourceSpec(tableSpec);
    }
    
    public static long getRowCount(DataSourceOperation dataSourceOperation)
    {
      return ProfileUtil.getRowCount(dataSourceOperation);
    }
    
	public static String getSourceNameFromSourceSpec(SourceSpec sourceSpec) {
		return ProfileUtil.getSourceNameFromSourceSpec(sourceSpec);
	}
    
    
    public static boolean isHiveSourceConnection(DataSourceOperation dataSourceOperation) {
    	
		boolean isHiveSource = false;
		// Non-relational DSOs are never checked and give false.
		if (isRelationalDSO(dataSourceOperation)) {
			for (DSORuntimeConfig config : dataSourceOperation
					.getDefaultConfigs()) {

				// Only configs of the concrete RelationalDSORuntimeConfigImpl class are inspected;
				// the first one holding a Hive connect info ends the scan with true.
				if (config instanceof RelationalDSORuntimeConfigImpl) {

					RelationalDSORuntimeConfigImpl c = (RelationalDSORuntimeConfigImpl) config;
					if (c.getConnectInfo() instanceof HiveConnectInfo) {
						isHiveSource = true;
						return isHiveSource;
					}
				}
			}
		} 

		return isHiveSource;
	}
	
	
	public static boolean isPartitionPointEnabled(Mapping sourceMapplet) {
		// A null mapping is treated as allowing partition points.
		if (sourceMapplet==null) return true;

		// The loop never breaks, so the result comes from the last transformation that sets it: a
		// relational SourceTx followed by a flat-byte one gives true, the reverse order gives
		// false. SourceTx with other DSO types and other transformation kinds leave the value as
		// it was.
		boolean isPartitionPointEnabled = true;
		List<AbstractTransformation> srcMappletTransformations = sourceMapplet
				.getTransformations();

		for (AbstractTransformation transformation : srcMappletTransformations) {
			if (transformation instanceof SourceTx) {

				DataSourceOperation dso = ((SourceTx) transformation).getDso();
				if (dso == null) {
					isPartitionPointEnabled = true;
					continue;

				}
				if (dso instanceof ReadRelationalDataSourceOperation) {					
					isPartitionPointEnabled = false;
					continue;
				} else if (dso instanceof FlatByteParseDataSourceOperation) {
					isPartitionPointEnabled = true;
					continue;
				}
			} else if (transformation instanceof ReadTx) {

				CanonicalDataObject cdo = ((ReadTx) transformation)
						.getDataObject();
				// Each read mapping of the data object is checked by iterateReadTxTransformations,
				// stopping at the first that reports true; with no read mappings the current value
				// is kept.
				List<Mapping> cdoReadMappings = cdo.getReadMappings();

				if (!cdoReadMappings.isEmpty()) {
					for (Mapping mapping : cdoReadMappings) {
						List<AbstractTransformation> readMappingTransformations = mapping
								.getTransformations();
						isPartitionPointEnabled = iterateReadTxTransformations(readMappingTransformations);
						if (isPartitionPointEnabled) {
							break;
						}

					}
				}
			}
		}

		return isPartitionPointEnabled;
		
	}


	/**
	 * Starts at true, so a list with no SourceTx gives true. A null DSO or a flat-byte DSO ends
	 * the scan with true; a relational DSO sets false and keeps scanning. Example: [relational]
	 * gives false, [relational, flat-byte] gives true.
	 */
	private static boolean iterateReadTxTransformations(List<AbstractTransformation> transformations) {
		boolean isPartitionPointEnabled = true;
		for (AbstractTransformation transform : transformations) {
			if (!(transform instanceof SourceTx)) {
				continue;
			}

			DataSourceOperation dso = ((SourceTx) transform).getDso();
			if (dso == null) {
				isPartitionPointEnabled = true;
				break;
			}

			if (dso instanceof ReadRelationalDataSourceOperation) {
				isPartitionPointEnabled = false;
				continue;
			} else if (dso instanceof FlatByteParseDataSourceOperation) {
				isPartitionPointEnabled = true;
				break;
			}

		}
		return isPartitionPointEnabled;
	}
	
	/**
	 * This will return true if the field type is supported
	 * for CPS/FK/PK  profiling
	 */
	public static boolean isFieldTypeSupportedForFKInference(String fieldType){
		
		// Comparison is exact and case-sensitive, so only lowercase "binary", "text" and "ntext"
		// are rejected; "BINARY" counts as supported, and a null field type throws
		// NullPointerException.
		if(!(fieldType.equals("binary") || fieldType.equals("text") || fieldType.equals("ntext")))
			return true;
		return false;
	}
	
	
}
