package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.restorer.BVersionManager;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.Version;

public class BLonNIManager extends BObject implements BINIManager {
	
	private static SpyderUnits spyderUnits;

	public static boolean alternateFlow;
	
	/**
	 * Compare two network objects based on the conditions.
	 * @param networkObj1 the <code>INetworkObject</code> to compare.
	 * @param networkObj2 the <code>INetworkObject</code> to compare with.
	 * @param skipUnits tells whether to skip the unit string comparison
	 * @param skipValues tells whether to compare values
	 * @param unitsOnly tells whether to compare units only
	 * @return true if the network objects are equivalent, false if not
	 */
	private final boolean areNetworkObjectsEquivalent( INetworkObject networkObj1, INetworkObject networkObj2, boolean skipUnits, boolean skipValues, boolean unitsOnly, boolean skipOrder )
	{

		// Any exception here, including a failed cast of either object or of a member, makes the
		// method return false, so an error reads as "not equivalent".
		try
		{
			String name = ((BObject)networkObj1).getType().getTypeName();
			// compare structure type name
			if ( !unitsOnly && !name.equals( ( ( BObject ) networkObj2 ).getType().getTypeName() ) ) {
				return false;
			}
			Property[] fields1 = networkObj1.getFields();
			Property[] fields2 = networkObj2.getFields();

			// Compare count of members we check count when user pass unit only to check whether number of point is same or not
			if ( fields1.length != fields2.length )
				return false;

			/**
			 * Compare the network facet of the NV.
			 */
			if ( !unitsOnly )
			{
				BComponent nwNV1 = null;
				BComponent nwNV2 = null;

				// Both objects are copied into a throwaway space so the stripping and overriding
				// below never touches the live objects.
				BUnrestrictedFolder tempFolder = new BUnrestrictedFolder();
				BComponentSpace temp = new BComponentSpace( encodedStrings[30],null, BOrd.make(encodedStrings[24]) );
				temp.setRootComponent( tempFolder );

				new Mark( ( BComponent ) networkObj1, encodedStrings[25] ).copyTo( tempFolder, Context.copying );
				nwNV1 = (BComponent)tempFolder.get( encodedStrings[25] );

				// The folder is emptied between copies so both can be stored under the same name;
				// nwNV1 and nwNV2 keep references to the copies.
				tempFolder.removeAll();
				new Mark( ( BComponent ) networkObj2, encodedStrings[25] ).copyTo( tempFolder, Context.copying );
				nwNV2 = (BComponent)tempFolder.get( encodedStrings[25] );
				tempFolder.removeAll();

				Property[] fields = ( ( INetworkObject ) nwNV1 ).getFields();
				Property[] fields_ = ( ( INetworkObject ) nwNV2 ).getFields();

				// Member fields are removed so the equivalent() check covers only the object's own
				// properties; members are compared one by one below. Indexing fields_ by the size
				// of fields relies on the count check above.
				for( int i = 0, size = fields.length; i < size; i++ )
				{
					nwNV1.remove( fields[ i ] );
					nwNV2.remove( fields_[ i ] );
				}
				if( nwNV1.get( encodedStrings[23] ) != null )
					nwNV1.remove( encodedStrings[23] );

				// Copying this property from the second copy into the first means a difference in
				// it never causes a mismatch.
				nwNV1.set( encodedStrings[26], nwNV2.get( encodedStrings[26] ) );

				// take over the type specific property from the second copy before comparing
				if( name.equals( encodedStrings[27] ) )
				{
					nwNV1.set( encodedStrings[28], nwNV2.get( encodedStrings[28] ) );
				}
				else if( name.equals( encodedStrings[29] ) )
				{
					nwNV1.set( encodedStrings[22], nwNV2.get( encodedStrings[22] ) );
				}
				else if( name.equals( encodedStrings[31] ) )
				{
					nwNV1.set( encodedStrings[32], nwNV2.get( encodedStrings[32] ) );
				}
				if( nwNV1.get( encodedStrings[23] ) != null )
					nwNV1.remove( encodedStrings[23] );

				if( nwNV2.get( encodedStrings[23] ) != null )
					nwNV2.remove( encodedStrings[23] );

				((INetworkObject)nwNV1).setStructName( ((INetworkObject)nwNV1).getStructName() );
				// Only the stripped copies are compared here; the original objects are not
				// changed.
				if( !nwNV1.equivalent( nwNV2 ) )
					return false;

				nwNV1 = nwNV2 = null;
			}
			/**
			 * Compare members of the NV.
			 */
			for( int i = 0, size = fields1.length; i < size; i++ )
			{
				// fetch memberNV
				BIOPointInterface nMember1 = (BIOPointInterface)networkObj1.getField( fields1[ i ].getName() );
				BIOPointInterface nMember2 = (BIOPointInterface)networkObj2.getField( fields2[ i ].getName() );

				// Check units
				if( unitsOnly )
				{
					String unit1 = nMember1.getUnitString( getNetworkFacets( nMember1 ) );
					String unit2 = nMember2.getUnitString( getNetworkFacets( nMember2 ) );
					if( !unit1.equals( unit2 ) )
					{
						return false;
					}
					// Dont need to do more checking if user pass unit to compare
					else
						continue;
				}

				// check name of memberNV
				if( !(fields1[ i ].getName() ).equals( fields2[ i ].getName() ) )
				{
					return false;
				}
				
				//Compare Network Facets
				if( !BApplicationManager.equalsIgnoreOrder(getNetworkFacets( nMember1 ), getNetworkFacets( nMember2 ))) 
				{
					return false;
				}
				
				// skipUnits skips only this plain unit string; the network facets, which may also
				// carry units, are still compared above.
				if( !skipUnits && !( nMember1.getUnitString() ).equals( nMember2.getUnitString() ) )
				{
					return false;
				}
				// Point values are compared only for the type name at encodedStrings[27], and only
				// when skipValues is false.
				if( name.equals(encodedStrings[27]) && !skipValues && !((BIOPointInterface)nMember1).getPointValue().equals( ((BIOPointInterface)nMember2).getPointValue() ) )
				{
					return false;
				}
			}
			return true;
		}
		catch( Exception ex )
		{
			return false;
		}
	}


	/**
	 * This method will return the network facets for the respective point
	 * 
	 * @param obiPointInterface BIOPointInterface 
	 */
	public BFacets getNetworkFacets(BIOPointInterface obiPointInterface) {
		// All network facets in this manager are read and written under the single key
		// encodedStrings[9].
		return obiPointInterface.getNetworkFacets(encodedStrings[9]);
	}
	
	/**
	 * This method will set the network facets for the respective point
	 * 
	 * @param obiPointInterface BIOPointInterface 
	 * @param obFacets BFacets
	 */
	public void setNetworkFacets(BIOPointInterface obiPointInterface,BFacets obFacets) {
		obiPointInterface.setNetworkFacets(encodedStrings[9], obFacets) ;		
	}
	
	/**
	 * Does nothing for this manager.
	 */
	public void addMissingNwFacets(BIOPointInterface obiPointInterface) {
		
	}
	
	/**
	 * Reads the enumeration type from the network facets of the point and sets the
	 * compile status of the application to 3 for the listed element types.
	 */
	public void verifyEnumTypeForPoint(BIOPointInterface boipNVPoint,BApplicationLogic oApp) {
		if( boipNVPoint != null ) {
			// Throws if the network facets lack this key or if the lowercased text is not in the
			// BCustomeElementType range.
			String snvtString = boipNVPoint.getNetworkFacets( encodedStrings[9] ).get( encodedStrings[87] ).toString();
			BCustomeElementType customType=(BCustomeElementType) BCustomeElementType.na.getRange().get(snvtString.toLowerCase());
			// Only the listed ordinals set compile status 3; every other type leaves the status
			// unchanged.
			switch( customType.getOrdinal() ) {
				case 0:
				case 1:
				case 3:
				case 6:
				case 7:
				case 9:
				case 11:
				case 13:
					oApp.setCompileStatus( null, 3 );
					break;
				default:
					break;
			}
		}
	}
	
	public void resetFacetTypeForSByte(BComponent rootNetworkObj, BIOPointInterface memberNV, String defaultNvName) {
		String unit = memberNV.getUnitString( getNetworkFacets( memberNV ) );
		// The unit is matched ignoring case; one facet entry is merged into the point's existing
		// network facets.
		if( unit.equalsIgnoreCase( encodedStrings[111] ) ) {
			BFacets nvFacets = BFacets.make( memberNV.getNetworkFacets( encodedStrings[9] ), BFacets.make( encodedStrings[87], encodedStrings[198]));
			memberNV.setNetworkFacets( encodedStrings[9], nvFacets );
		}
	}
	

	/**
	 * Operation to reset the min/max for the HMS Point.
	 */
	public void resetFacetValueForHourMinuteSecond(BIOPointInterface memberNV) {
		String unit = memberNV.getUnitString( getNetworkFacets( memberNV ) );
		if(unit.equalsIgnoreCase(encodedStrings[8]) ||
				unit.equalsIgnoreCase(encodedStrings[10]) ||
					unit.equalsIgnoreCase(encodedStrings[7])) {
			BFacets nvFacets = memberNV.getNetworkFacets( encodedStrings[9]);
			Units spyderUnit = spyderUnits.getCategoryByUnitName(unit).getUnitByName(unit);

			String min = String.valueOf(spyderUnit.getLow());
			String max = String.valueOf(spyderUnit.getHigh());

			if(min == null) {
				min = "0";
			}

			if(max == null) {
				max = encodedStrings[12];
			}

			// The min and max entries are merged into the current network facets and written back
			// together.
			nvFacets = BFacets.make( BFacets.make(nvFacets, BFacets.make( encodedStrings[6], min )), BFacets.make( encodedStrings[11], max ) );
			memberNV.setNetworkFacets( encodedStrings[9], nvFacets );
		}		
	}
	
	/**
	 * Maps an old unit name to its replacement, then applies facet resets in stages gated by
	 * oldVersion. Each stage affects only data saved before its version, and several stages can
	 * run for one point, in this order, so a later stage overwrites keys set by an earlier one.
	 */
	public void resetFacetValueForByte(BComponent rootNetworkObj, BIOPointInterface memberNV, String defaultNvName, Version oldVersion) {
		String unit = memberNV.getUnitString( getNetworkFacets( memberNV ) );
		
		String newUnit = null;
		
		// Units that are not listed keep their name and skip the rename block below.
		if(unit.equals(encodedStrings[105])){
			newUnit = encodedStrings[168];
		}
		else if(unit.equals(encodedStrings[156])){
			newUnit = encodedStrings[93];
		}
		else if(unit.equals(encodedStrings[100])){
			newUnit = encodedStrings[101];
		}
		else if(unit.equals(encodedStrings[103])){
			newUnit = encodedStrings[141];
		}
		else if(unit.equals(encodedStrings[138])){
			newUnit = encodedStrings[146];
		}
		else if(unit.equals(encodedStrings[121])){
			newUnit = encodedStrings[164];
		}
		else if(unit.equals(encodedStrings[127])){
			newUnit = encodedStrings[160];
		}
		else if(unit.equals(encodedStrings[117])){
			newUnit = encodedStrings[108];
		}
		else if(unit.equals(encodedStrings[91])){
			newUnit = encodedStrings[116];
		}
		else if(unit.equals(encodedStrings[158])){
			newUnit = encodedStrings[147];
		}
		else if(unit.equals(encodedStrings[173])){
			newUnit = encodedStrings[170];
		}
		else{
			newUnit = unit;
		}
		
		// Unit data is looked up by the replacement name, so the range and precision come from the
		// new unit.
		Units spyderUnit = spyderUnits.getCategoryByUnitName(newUnit).getUnitByName(newUnit);
		BFacets nvFacets = null;
		BUnit bUnit=null;
		// Only a renamed unit has its new name written into the network facets, and the root is
		// flagged when that name differs from defaultNvName.
		if(!newUnit.equals(unit)){
			nvFacets = BFacets.make( memberNV.getNetworkFacets( encodedStrings[9]), BFacets.make( encodedStrings[137], newUnit ));
		
			/*
			 * Flag the component when the replacement unit differs from the default name
			 */
			if(!newUnit.equals(defaultNvName)){
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[176], 2 );
			}
			
			// For these two replacement units no BUnit is looked up, so the entry under
			// encodedStrings[142] is not added.
			if( !newUnit.equals( encodedStrings[116] ) && !newUnit.equals( encodedStrings[147] ) )
				bUnit = BUtilityClass.getUnit(newUnit);
			else
				bUnit = null;
			
			if( bUnit!=null )
				nvFacets=BFacets.make( nvFacets, BFacets.make( encodedStrings[142],bUnit ) );
			
			memberNV.setNetworkFacets( encodedStrings[9], nvFacets );
		}
		else if( newUnit.equals( encodedStrings[166] ) || newUnit.equals( encodedStrings[94]) || newUnit.equals(encodedStrings[162] ) ) {
			bUnit = BUtilityClass.getUnit(newUnit);
			nvFacets=BFacets.make( memberNV.getFacets( ), BFacets.make( encodedStrings[142],bUnit ) );
			memberNV.setNetworkFacets( encodedStrings[9], nvFacets );
		}
		
		Version minMaxResetVersion = new Version( encodedStrings[153] );
		Version unitResetVersion = new Version( encodedStrings[177] );
		
		// For data older than minMaxResetVersion, two units take min and max from the unit table.
		// All others re-store their current min and max as floats; reverseValues keeps the stored
		// value.
		if(oldVersion.compareTo(minMaxResetVersion) < 0){
			if(newUnit.equalsIgnoreCase(encodedStrings[111]) || newUnit.equalsIgnoreCase(encodedStrings[134])){
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				setFloatFacet(memberNV, encodedStrings[110], spyderUnit.getMax(), false);
			}else{
				setFloatFacet(memberNV, encodedStrings[112], 0.0f, true);
				setFloatFacet(memberNV, encodedStrings[110], 0.0f, true);
			}
			
			if(newUnit.equalsIgnoreCase(encodedStrings[126]) || newUnit.equalsIgnoreCase(encodedStrings[113]) || newUnit.equalsIgnoreCase(encodedStrings[88]) || newUnit.equalsIgnoreCase(encodedStrings[139]) || newUnit.equalsIgnoreCase(encodedStrings[133]) 
					|| newUnit.equalsIgnoreCase(encodedStrings[96])){
				setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[98]) || newUnit.equalsIgnoreCase(encodedStrings[172]) || newUnit.equalsIgnoreCase(encodedStrings[152]) || newUnit.equalsIgnoreCase(encodedStrings[119]) 
					|| newUnit.equalsIgnoreCase(encodedStrings[162])){
				boolean considerLinkedEnumNVSNVT = true;
				Array linkedEnumNVSNVT = getSNVTValues(rootNetworkObj);
				// A positive first entry from getSNVTValues means a linked enum is present, and
				// then the type and precision are left unchanged.
				if(linkedEnumNVSNVT != null && Integer.parseInt(linkedEnumNVSNVT.get(0).toString()) > 0){
					considerLinkedEnumNVSNVT = false;
				}
				if(considerLinkedEnumNVSNVT){
					setStringFacet(memberNV, encodedStrings[87], spyderUnit.getType());			
					setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
				}
			}
		}
		
		// Only data saved at or after minMaxResetVersion but before the version at
		// encodedStrings[104] rebuilds structured NVs, using the labels in the second entry.
		if((oldVersion.compareTo(minMaxResetVersion) >= 0) && (oldVersion.compareTo(new Version(encodedStrings[104])) < 0)){
			if(newUnit.equalsIgnoreCase(encodedStrings[98]) || newUnit.equalsIgnoreCase(encodedStrings[172]) || newUnit.equalsIgnoreCase(encodedStrings[152]) || newUnit.equalsIgnoreCase(encodedStrings[119]) || newUnit.equalsIgnoreCase(encodedStrings[162])){
				int linkedEnumState = 0;
				boolean performRestoreDuringUpgrade = false;
				String enumLabels = null;
				Array linkedEnumNVSNVT = getSNVTValues(rootNetworkObj);
				if(linkedEnumNVSNVT != null){
					linkedEnumState = Integer.parseInt(linkedEnumNVSNVT.get(0).toString());
					if(linkedEnumState > 0) {
						performRestoreDuringUpgrade = true;
						enumLabels = linkedEnumNVSNVT.get(1).toString();
					}
				}
				if(performRestoreDuringUpgrade){
					createStructuredNVs(memberNV,newUnit,enumLabels, linkedEnumState);		
				}
			}
		}
		
		// For data older than this version, low and high are reset from the unit table and
		// resetSNVTAndUNVT runs for the new unit.
		if(oldVersion.compareTo(new Version(encodedStrings[145])) < 0){
			setStringFacet(memberNV, encodedStrings[6], String.valueOf(spyderUnit.getLow()));
			setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
			resetSNVTAndUNVT(rootNetworkObj, newUnit);
		}
		
		if(oldVersion.compareTo(unitResetVersion) < 0)
		{
			if(newUnit.equalsIgnoreCase(encodedStrings[163]) || newUnit.equalsIgnoreCase(encodedStrings[94]))
			{
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				// The flag is set only for data saved at or after the version at
				// encodedStrings[145] and only when the unit differs from defaultNvName.
				if((oldVersion.compareTo(new Version(encodedStrings[145])) >= 0) && (oldVersion.compareTo(unitResetVersion) < 0))
				{
					if(!newUnit.equals(defaultNvName))
						BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[99], 2 );
				}
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[128]))
			{
				setStringFacet(memberNV, encodedStrings[87], spyderUnit.getType());
				if(!newUnit.equals(defaultNvName))
					BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[157], 2 );
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[102]))
			{
				setFloatFacet(memberNV, encodedStrings[110], spyderUnit.getMax(), false);
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				if(!newUnit.equals(defaultNvName))
					BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[115], 2 );
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[147]))
			{
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				if(!newUnit.equals(defaultNvName))
					BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[175], 2 );
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[97]))
			{
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				if(!newUnit.equals(defaultNvName))
					BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[174], 2 );
			}
		}
		
		// Every branch in this stage flags the root with a message ending in the unit name and a
		// quote, whatever defaultNvName is.
		Version flaggedResetVersion = new Version( encodedStrings[171] );
		if(oldVersion.compareTo(flaggedResetVersion) < 0){
			
			if(newUnit.equals(encodedStrings[140])){
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[148]+newUnit+'\'', 2 );
			}
			
			else if(newUnit.equals(encodedStrings[129]) || newUnit.equals(encodedStrings[89]) || newUnit.equals(encodedStrings[135]) || newUnit.equals(encodedStrings[150]) || newUnit.equals(encodedStrings[144])){
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[165]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[120]) || newUnit.equals(encodedStrings[118]) || newUnit.equals(encodedStrings[155]) || newUnit.equals(encodedStrings[124]) || newUnit.equals(encodedStrings[95]) ||
					newUnit.equals(encodedStrings[161]) || newUnit.equals(encodedStrings[154]) || newUnit.equals(encodedStrings[125]) ||
							newUnit.equals(encodedStrings[169]) || newUnit.equals(encodedStrings[151]) || newUnit.equals(encodedStrings[178]) || newUnit.equals(encodedStrings[92])){
				
				setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[143]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[123]) || newUnit.equals(encodedStrings[168]) || newUnit.equals(encodedStrings[93]) || newUnit.equals(encodedStrings[167]) || newUnit.equals(encodedStrings[90]) ||
															newUnit.equals(encodedStrings[109])){
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[149]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[106])||newUnit.equals(encodedStrings[119]) || newUnit.equals(encodedStrings[162])){
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				setStringFacet(memberNV, encodedStrings[87], spyderUnit.getType());
				setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[114]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[96]) || newUnit.equals(encodedStrings[131]) || newUnit.equals(encodedStrings[107])
									|| newUnit.equals(encodedStrings[111]) || newUnit.equals(encodedStrings[134])
										|| newUnit.equals(encodedStrings[97]) || newUnit.equals(encodedStrings[102])
											|| newUnit.equals(encodedStrings[147]) || newUnit.equals(encodedStrings[44])
											|| newUnit.equals(encodedStrings[45]) || newUnit.equals(encodedStrings[54])
											|| newUnit.equals(encodedStrings[37]) || newUnit.equals(encodedStrings[39])
											|| newUnit.equals(encodedStrings[35]) || newUnit.equals(encodedStrings[43])){
				setStringFacet(memberNV, encodedStrings[6], String.valueOf(spyderUnit.getLow()));
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[136]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[132]) || newUnit.equals(encodedStrings[159])){
				setStringFacet(memberNV, encodedStrings[6], String.valueOf(spyderUnit.getLow()));
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				setFloatFacet(memberNV, encodedStrings[110], spyderUnit.getMax(), false);
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[122]+newUnit+'\'', 2 );

			}
		}
		
	}

	/**
	 * Writes into the point's internal facets, not its network facets. With reverseValues true,
	 * newValue is replaced by the float already stored under facetKey, and the call throws if that
	 * entry is missing or does not parse.
	 */
	private final void setFloatFacet(BIOPointInterface memberNV,
			String facetKey, float newValue, boolean reverseValues) {
		BFacets memberFacet = memberNV.getFacets();
		if(reverseValues){
			// keep the value already stored under the key
			newValue = Float.parseFloat(memberFacet.get(facetKey).toString());
		}
		memberFacet = BFacets.make( memberFacet, BFacets.make( facetKey, BFloat.make(newValue)));
		memberNV.setInternalFacets(memberFacet);
		memberFacet = null;
	}
	
	/**
	 * Adds or replaces one string entry in the point's internal facets.
	 */
	private final void setStringFacet(BIOPointInterface memberNV,
			String facetKey, String newValue) {
		BFacets memberFacet = memberNV.getFacets();
		memberNV.setInternalFacets(BFacets.make( memberFacet, BFacets.make( facetKey, newValue )));
		memberFacet = null;
	}
	
	/**
	 * Returns true if, for an NCI point, one of its corresponding NVs with the matching name
	 * has a field configured as binary user interface.
	 * 
	 * @param oContainer
	 * @param oLinkedPoint
	 * @param offsetValue
	 */
	public boolean isValueValidForUICalOffset(BIApplication oContainer,BIOPointInterface oLinkedPoint, float offsetValue) {
		// Returns false for a point with no internal type and for any point that is not an NCI
		// point.
		BXL10NextGenPointType bXL10Type = oLinkedPoint.getInternalTypeOfObject();
		boolean bUICalOffset = false;

		if( bXL10Type == null ) {
			return bUICalOffset;
		}

		if( bXL10Type == BXL10NextGenPointType.xl10_nci) {
			// Stops at the first NV with the matching name whose field is configured as binary;
			// otherwise the result comes from the last such NV checked.
			Array structNVs = BNVManager.getCorrespondingNVs(oLinkedPoint);

			for( int i=0; i<structNVs.size(); i++ ) {
				String sBaseDataTypeName = ((BComponent)structNVs.get(i)).getName();
				if( sBaseDataTypeName != null && sBaseDataTypeName.equalsIgnoreCase(encodedStrings[64])) {
					
					String fieldName = BPointManager.getFieldForPoint((INetworkVariable)structNVs.get(i),oLinkedPoint).getName();
					bUICalOffset = BUtilityClass.isUIConfiguredAsBinary(fieldName,oContainer);
					
					if( bUICalOffset ) {
						break;
					}
				}
			}
		}

		return bUICalOffset;
	}
	
	public boolean isFixedOrMandatoryNetworkObject(BIApplication oContainer,String parentnetworkObjectName) {
		// oContainer must be a BIMacro or the cast throws; a new generator is built from the
		// model's XML names on every call.
		BFixedNvGenerator nvGen = createFixedNvGenerator((BIMacro) oContainer);
		return nvGen.isFixedNV(parentnetworkObjectName);
	}

	public boolean isFixedOrMandatoryNetworkObject(BIApplication oContainer,int vendorNVIndex,String parentnetworkObjectName) {
		BFixedNvGenerator nvGen = createFixedNvGenerator((BIMacro) oContainer);
		// This overload decides by vendorNVIndex alone.
		return nvGen.isFixedNV(vendorNVIndex);
	}

	private final BFixedNvGenerator createFixedNvGenerator(BIMacro container) {
		ModelInfo mi = container.getModelInfo();
		
		String mandatoryNvXMLName= mi.getMandatoryNvXMLName();
		String fixedNvXMLName = mi.getFixedNvXMLName();
		
		BFixedNvGenerator nvGen = new BFixedNvGenerator(mandatoryNvXMLName , fixedNvXMLName);		
		return nvGen;
	}
	

	/**
	 * Does nothing for this manager; the next method always reports the points as mapped.
	 */
	public void makeAppAsPerModel(BComponent componentFolder,BIOPointInterface oAccumulationPoint,BIApplication oContainer) {}
	public boolean areIOPointsMappedToNetworkObjects(BIOPointInterface oAccumulationPoint) {return true;}
}
