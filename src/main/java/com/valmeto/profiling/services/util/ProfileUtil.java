package com.valmeto.profiling.services.util;

import com.valmeto.metadata.canonical.datarecord.CanonicalDataObject;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.metadata.common.mapping.Mapping;
import com.valmeto.metadata.common.sourcespec.SourceSpec;
import com.valmeto.metadata.common.sourcespec.dataobject.CDOSourceSpec;
import com.valmeto.metadata.common.sourcespec.datasourceoperation.DSOSourceSpec;
import com.valmeto.metadata.common.sourcespec.mapplet.MappletSourceSpec;
import com.valmeto.metadata.common.transformation.AbstractTransformation;
import com.valmeto.metadata.common.transformation.source.SourceTx;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.metadata.flatbyte.parse.datasourceoperation.FlatByteParseDataSourceOperation;
import com.valmeto.metadata.profile.ProfileableRecord;
import com.valmeto.metadata.relational.connectinfo.QuoteCharEnum;
import com.valmeto.metadata.relational.datasourceoperation.ReadRelationalDataSourceOperation;
import com.valmeto.metadata.relational.dsoconfig.RelationalDSORuntimeConfig;
import com.valmeto.metadata.relational.dsoconfig.impl.RelationalDSORuntimeConfigImpl;
import com.valmeto.metadata.relational.sourcespec.TableSourceSpec;
import com.valmeto.profiling.common.util.ProfileCommonUtility;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * Resolves a record's source to its DSO, name and fields, tells the kind of a DSO, and counts the
 * rows a DSO reads. ProfileCommonUtility hands these calls on to it.
 */
public class ProfileUtil {

	// A DSO spec's DSO; a table spec's new DSO; the first SourceTx's DSO of a mapplet, or of a
	// CDO's first read mapping; null for anything else.
	public static DataSourceOperation getDSO(ProfileableRecord record) {
		return getDSO(record.getSourceSpec());
	}

	private static DataSourceOperation getDSO(SourceSpec spec) {
		if (spec instanceof DSOSourceSpec) {
			return ((DSOSourceSpec) spec).getSourceDso();
		} else if (spec instanceof TableSourceSpec) {
			return createDSOForTableSourceSpec((TableSourceSpec) spec);
		} else if (spec instanceof MappletSourceSpec) {
			return getSourceTxDSO(((MappletSourceSpec) spec).getSourceMapplet());
		} else if (spec instanceof CDOSourceSpec) {
			List<Mapping> readMappings = ((CDOSourceSpec) spec).getSourceCdo().getReadMappings();
			return readMappings.isEmpty() ? null : getSourceTxDSO(readMappings.get(0));
		}
		return null;
	}

	private static DataSourceOperation getSourceTxDSO(Mapping mapping) {
		for (AbstractTransformation transformation : mapping.getTransformations()) {
			if (transformation instanceof SourceTx) {
				return ((SourceTx) transformation).getDso();
			}
		}
		return null;
	}

	// A relational DSO named as the table, with its columns and one config holding its connect info.
	public static DataSourceOperation createDSOForTableSourceSpec(TableSourceSpec tableSpec) {
		TableSourceSpec.Table table = tableSpec.getSourceTable();
		ReadRelationalDataSourceOperation dso = new ReadRelationalDataSourceOperation(table.getName());
		dso.getFields().addAll(table.getColumns());
		dso.getDefaultConfigs().add(new RelationalDSORuntimeConfigImpl(table.getConnectInfo()));
		return dso;
	}

	public static boolean isRelationalDSO(DataSourceOperation dataSourceOperation) {
		return dataSourceOperation instanceof ReadRelationalDataSourceOperation;
	}

	public static String getSourceName(ProfileableRecord profileableRecord) {
		return getSourceNameFromSourceSpec(profileableRecord.getSourceSpec());
	}

	public static String getSourceNameFromDSO(DataSourceOperation dataSourceOperation) {
		return dataSourceOperation.getName();
	}

	// The name of the object the spec reads: its DSO, table, mapplet or data object.
	public static String getSourceNameFromSourceSpec(SourceSpec sourceSpec) {
		if (sourceSpec instanceof DSOSourceSpec) {
			return ((DSOSourceSpec) sourceSpec).getSourceDso().getName();
		} else if (sourceSpec instanceof TableSourceSpec) {
			return ((TableSourceSpec) sourceSpec).getSourceTable().getName();
		} else if (sourceSpec instanceof MappletSourceSpec) {
			return ((MappletSourceSpec) sourceSpec).getSourceMapplet().getName();
		} else if (sourceSpec instanceof CDOSourceSpec) {
			return ((CDOSourceSpec) sourceSpec).getSourceCdo().getName();
		}
		return null;
	}

	public static List<StructuralFeature> getStructuralFeaturesFromDSO(DataSourceOperation dataSourceOperation) {
		return dataSourceOperation.getFields();
	}

	// The fields of the DSO that reads the spec's source; none when no DSO reads it.
	public static List<StructuralFeature> getListOfStructuralFeature(SourceSpec sourceSpec) {
		DataSourceOperation dso = getDSO(sourceSpec);
		return dso == null ? Collections.<StructuralFeature>emptyList() : dso.getFields();
	}

	// Mangled names are used when the source's name or any of its field names is not a valid
	// database identifier.
	public static boolean isUseMangledName(SourceSpec sourceSpec) {
		if (ProfileCommonUtility.isInvalidTableIdentifier(getSourceNameFromSourceSpec(sourceSpec))) {
			return true;
		}
		for (StructuralFeature field : getListOfStructuralFeature(sourceSpec)) {
			if (ProfileCommonUtility.isInvalidIdentifier(field.getName())) {
				return true;
			}
		}
		return false;
	}

	public static QuoteCharEnum getQuoteCharEnum(ConnectInfo connectInfo) {
		return connectInfo.getQuoteChar();
	}

	public static boolean isMixedCaseEnabled(ConnectInfo connectInfo) {
		return connectInfo.isMixedCaseEnabled();
	}

	public static boolean isMultiInstanceDSO(DataSourceOperation dso) {
		return dso.getDefaultConfigs().size() > 1;
	}

	public static boolean isRelationalQueryTable(DataSourceOperation dso) {
		return isRelationalDSO(dso) && ((ReadRelationalDataSourceOperation) dso).getSqlQuery() != null;
	}

	public static boolean flatFileExists(DataSourceOperation dataSourceOperation) {
		return dataSourceOperation instanceof FlatByteParseDataSourceOperation
				&& new File(((FlatByteParseDataSourceOperation) dataSourceOperation).getFilePath()).isFile();
	}

	/**
	 * A flat file's lines, or for a relational DSO the COUNT(*) of its table or SQL query with its
	 * filter condition, over JDBC with its default config's connect info. Any other DSO throws
	 * ClassCastException.
	 */
	public static long getRowCount(DataSourceOperation dataSourceOperation) {
		if (dataSourceOperation instanceof FlatByteParseDataSourceOperation) {
			File file = new File(((FlatByteParseDataSourceOperation) dataSourceOperation).getFilePath());
			// Line ends are ASCII, so a one-byte charset counts the lines of any text encoding.
			try (Stream<String> lines = Files.lines(file.toPath(), StandardCharsets.ISO_8859_1)) {
				return lines.count();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		ReadRelationalDataSourceOperation dso = (ReadRelationalDataSourceOperation) dataSourceOperation;
		String sql = "SELECT COUNT(*) FROM "
				+ (dso.getSqlQuery() != null ? "(" + dso.getSqlQuery() + ") Q" : dso.getName())
				+ (dso.getFilterCondition() != null ? " WHERE " + dso.getFilterCondition() : "");
		ConnectInfo connectInfo = ((RelationalDSORuntimeConfig) dso.getDefaultConfigs().get(0)).getConnectInfo();
		try (Connection connection = DriverManager.getConnection(connectInfo.getConnectString(),
				connectInfo.getUserName(), connectInfo.getPassword());
				Statement statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(sql)) {
			resultSet.next();
			return resultSet.getLong(1);
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot count the rows of " + dso.getName() + ": " + e.getMessage(), e);
		}
	}
}
