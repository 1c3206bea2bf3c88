/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what the core knows of one controller model and firmware (names, ids, file layout); values as stored. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the data of one controller model, but nothing in this stub assigns its fields or fills its
 * maps. So every getter gives null, 0 or false, the lookups by name give null, and getStartValues
 * and FixedSize.getFixedSize give 0 for any name.
 */
public class ModelInfo
{
	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public int getHwId() { return hwId; }
	public int getFwModel() { return fwModel; }
	public boolean isDefault() { return isDefault; }
	public String getMandatoryLnml() { return mandatoryLnml; }
	public String getMandatoryNvXMLName() { return mandatoryNvXMLName; }
	public String getFixedNvXMLName() { return fixedNvXMLName; }
	public ShortStack getShortStack() { return shortStack; }
	public String getModelSpecificIOXmlName() { return modelSpecificIOXmlName; }
	public boolean isSylkCOVSupported() { return sylkCOVSupported; }

	public FileVariable getFileVariables(String name) { return fileVariables.get(name); }

	public int getStartValues(String name) { Integer v = startValues.get(name); return v == null ? 0 : v.intValue(); }

	public MemoryStructure getMemoryStructure(String name) { return memoryStructures.get(name); }

	public FixedSize getFixedSize() { return fixedSize; }

	public Wiring getWiring() { return wiring; }

	public SylkModelInfo getSylkModelInfo() { return sylkModelInfo; }

	/** What a model supports of Sylk devices. */
	public static class SylkModelInfo
	{
		public int getMaxDevicesSupported() { return maxDevicesSupported; }

		private int maxDevicesSupported;
	}

	/** The fixed sizes of a model's tables, by name. */
	public static class FixedSize
	{
		public int getFixedSize(String name) { Integer v = sizes.get(name); return v == null ? 0 : v.intValue(); }

		private final Map<String, Integer> sizes = new HashMap<>();
	}

	/** One memory area of a model: where it starts and how long it is. */
	public static class MemoryStructure
	{
		public MemoryStructure(int startLoc, int range) { this.startLoc = startLoc; this.range = range; }

		public int getStartLoc() { return startLoc; }
		public int getRange() { return range; }

		private final int startLoc;
		private final int range;
	}

	/** The pin labels of a model's terminals. */
	public static class Wiring
	{
		public String getPinLabel(String kind, int terminal) { return labels.get(kind + terminal); }

		public int getMaxConfigurableAIs() { return maxConfigurableAIs; }
		public int getMaxConfigurableDIs() { return maxConfigurableDIs; }
		public int getMaxConfigurableAOs() { return maxConfigurableAOs; }
		public int getMaxConfigurableDOs() { return maxConfigurableDOs; }

		private final Map<String, String> labels = new HashMap<>();
		private int maxConfigurableAIs;
		private int maxConfigurableDIs;
		private int maxConfigurableAOs;
		private int maxConfigurableDOs;
	}

	private String name;
	private String displayName;
	private int hwId;
	private int fwModel;
	private boolean isDefault;
	private String mandatoryLnml;
	private String mandatoryNvXMLName;
	private String fixedNvXMLName;
	private ShortStack shortStack;
	private String modelSpecificIOXmlName;
	private boolean sylkCOVSupported;
	private final FixedSize fixedSize = new FixedSize();
	private final Wiring wiring = new Wiring();
	private final SylkModelInfo sylkModelInfo = new SylkModelInfo();
	private final Map<String, FileVariable> fileVariables = new HashMap<>();
	private final Map<String, Integer> startValues = new HashMap<>();
	private final Map<String, MemoryStructure> memoryStructures = new HashMap<>();
}
