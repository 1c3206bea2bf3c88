package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import java.util.HashMap;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.ui.list.BList;

/**
 * Static checks on a point's linked network variables, plus field byte-offset layout and SNVT
 * grouping. Every loop reads BLonNIManager.continueFlag, which decides whether a matching branch
 * ends the checks or lets the later ones run.
 */
public class BNVManager
extends BObject
{

	private static final String[] lookupStrings;

	static Class cachedClassF;
	public static final Type TYPE;

	static Class cachedClassA;
	static Class ordClass; 
	static Class enumUtilClass; 

	/**
	 * Returns the message for the first reason found, or null when none applies or any error
	 * occurs. An nvi point is checked twice: first for linked nvi variables with bound inputs,
	 * then, as nvo and nci points are, for field ords that fail to resolve.
	 */
	public static String isAllControlsDisabled(BIOPointInterface biopointinterface)
	{
		boolean flag = BLonNIManager.continueFlag;
		String s = null;
		try
		{
			BValue bvalue = null;
			BXL10NextGenPointType xifiopointtype1 = null;
			xifiopointtype1 = biopointinterface.getInternalTypeOfObject();
			if(xifiopointtype1 == BXL10NextGenPointType.xl10_nvi)
			{
				BComponent bcomponent = (BComponent)biopointinterface;
				BOrd abord[] = (BOrd[])bcomponent.getChildren(Class.forName(lookupStrings[49]));
				if(abord.length == 0)
					s = null;
				int i = 0;
				// when the manager flag is set, the first pass runs before the bound check
				boolean flag3 = !flag;
				do
				{
					if(flag3 && i >= abord.length)
						break;
					try
					{
						bvalue = (BValue)abord[i].resolve(bcomponent.getComponentSpace()).get();
					}
					catch(Exception exception1)
					{
						// A link that cannot be resolved gives this message at once and skips all
						// later checks.
						return lookupStrings[44];
					}
					if(bvalue instanceof INetworkVariable)
					{
						BComponent bcomponent2 = (BComponent)bvalue;
						if(bcomponent2.getType().getTypeName().equalsIgnoreCase(lookupStrings[48]) && ((BXL10NextGenNvi)bcomponent2).getNNumOfBoundInputs() > 0)
							return lookupStrings[50];
					}
					i++;
					flag3 = true;
				} while(true);
			}
			if(xifiopointtype1 == BXL10NextGenPointType.xl10_nvi || xifiopointtype1 == BXL10NextGenPointType.xl10_nvo || xifiopointtype1 == BXL10NextGenPointType.xl10_nci)
			{
				BComponent bcomponent1 = (BComponent)biopointinterface;
				BOrd abord1[] = (BOrd[])bcomponent1.getChildren(Class.forName(lookupStrings[49]));
				if(abord1.length == 0)
					s = null;
				int j = 0;
				boolean flag4 = !flag;
				do
				{
					if(flag4 && j >= abord1.length)
						break;
					try
					{
						bvalue = (BValue)abord1[j].resolve(bcomponent1.getComponentSpace()).get();
					}
					catch(Exception exception2)
					{
						return lookupStrings[44];
					}
					if(bvalue instanceof INetworkVariable)
					{
						INetworkVariable inetworkvariable = (INetworkVariable)bvalue;
						BUtilityClass.customLease((BComponent)inetworkvariable, 1);
						Property aproperty[] = inetworkvariable.getFields();
						if(aproperty != null)
						{
							int k = 0;
							boolean flag6 = !flag;
							do
							{
								if(flag6 && k >= aproperty.length)
									break;
								BValue bvalue1 = ((BComponent)inetworkvariable).get(aproperty[k]);
								if(bvalue1.getType().is(BOrd.TYPE))
								{
									BOrd bord = (BOrd)bvalue1;
									try
									{
										bord.resolve(bcomponent1.getComponentSpace());
									}
									catch (Exception e)
									{
										// The message names the variable whose field ord failed to
										// resolve.
										return (new StringBuffer()).append(lookupStrings[46]).append(bvalue.asComponent().getName()).append(lookupStrings[51]).toString();
									}
								}
								k++;
								flag6 = true;
							} while(true);
						}
					}
					j++;
					flag4 = true;
				} while(true);
			}
			// Reached only when no link gave a reason, so the unit category alone decides the
			// result.
			String s1 = BUtilityClass.getCategoryForSelectedUnit(biopointinterface.getUnitString());
			if(s1.equalsIgnoreCase(lookupStrings[47]) || s1.equalsIgnoreCase(lookupStrings[45]))
				s = lookupStrings[52];
		}
		catch(Exception exception)
		{
			BUtilityClass.LOG.trace(lookupStrings[43]);
			BUtilityClass.LOG.trace(lookupStrings[8], exception);
			return null;
		}
		return s;
	}

	/**
	 * True when the point's own unit is one of the seven listed units. True also on any exception,
	 * so failures count as disabled. Otherwise the linked network variables decide.
	 */
	public static boolean isPointConversionDisabled(BIOPointInterface biopointinterface)
	{
		boolean flag = BLonNIManager.continueFlag;
		boolean flag1 = false;
		try
		{
			String s = biopointinterface.getUnitString(biopointinterface.getNetworkFacets(lookupStrings[33]));
			if(!s.equalsIgnoreCase(lookupStrings[41]) && !s.equalsIgnoreCase(lookupStrings[15]) && !s.equalsIgnoreCase(lookupStrings[20]) && !s.equalsIgnoreCase(lookupStrings[22]) && !s.equalsIgnoreCase(lookupStrings[21]) && !s.equalsIgnoreCase(lookupStrings[19]) && !s.equalsIgnoreCase(lookupStrings[29]))
			{
				BComponent bcomponent = (BComponent)biopointinterface;
				BOrd abord[] = (BOrd[])bcomponent.getChildren(Class.forName(lookupStrings[49]));
				// A point with no ord children is never disabled.
				if(abord.length == 0)
					return false;
				int i = 0;
				boolean flag2 = !flag;
				do
				{
					if(flag2 && i >= abord.length)
						return flag1;
					BValue bvalue = (BValue)abord[i].resolve(bcomponent.getComponentSpace()).get();
					if(bvalue instanceof INetworkVariable)
					{
						INetworkVariable inetworkvariable = (INetworkVariable)bvalue;
						nameCheck:
						{
							if(inetworkvariable.getNvCategory().equalsIgnoreCase(lookupStrings[90]))
							{
								flag1 = true;
								// With continueFlag false, a category match skips the name test
								// for this variable. Its fields are still examined.
								if(!flag)
									break nameCheck;
							}
							if(((BComponent)bvalue).getName().equalsIgnoreCase(lookupStrings[89]))
								return true;
						}
						Property aproperty[] = inetworkvariable.getFields();
						if(aproperty != null)
						{
							int j = 0;
							boolean flag5 = !flag;
							do
							{
								if(flag5 && j >= aproperty.length)
									break;
								BIOPointInterface biopointinterface1 = null;
								BValue bvalue1 = ((BComponent)inetworkvariable).get(aproperty[j]);
								if(bvalue1 instanceof BOrd)
									biopointinterface1 = (BIOPointInterface)((BOrd)bvalue1).resolve(bcomponent.getComponentSpace()).get();
								else
								if(bvalue1 instanceof BIOPointInterface)
									biopointinterface1 = (BIOPointInterface)bvalue1;
								if(biopointinterface1 != null)
								{
									String s1 = biopointinterface1.getUnitString(biopointinterface1.getNetworkFacets(lookupStrings[33]));
									if(s1.equalsIgnoreCase(lookupStrings[41]) || s1.equalsIgnoreCase(lookupStrings[15]) || s1.equalsIgnoreCase(lookupStrings[20]) || s1.equalsIgnoreCase(lookupStrings[22]) || s1.equalsIgnoreCase(lookupStrings[21]) || s1.equalsIgnoreCase(lookupStrings[19]) || s1.equalsIgnoreCase(lookupStrings[29]))
										return true;
								}
								j++;
								flag5 = true;
							} while(true);
						}
					}
					i++;
					flag2 = true;
				} while(true);
			}
			return true;
		}
		catch(Exception exception1)
		{
			BUtilityClass.LOG.trace(lookupStrings[99]);
			return true;
		}
	}

	/**
	 * Same rules as isPointConversionDisabled. Only the ord test on each field differs: it goes
	 * through the value's type instead of instanceof.
	 */
	public static boolean isCategoryDisabled(BIOPointInterface biopointinterface)
	{
		boolean flag = BLonNIManager.continueFlag;
		boolean flag1 = false;
		try
		{
			String s = biopointinterface.getUnitString(biopointinterface.getNetworkFacets(lookupStrings[33]));
			if(!s.equalsIgnoreCase(lookupStrings[41]) && !s.equalsIgnoreCase(lookupStrings[15]) && !s.equalsIgnoreCase(lookupStrings[20]) && !s.equalsIgnoreCase(lookupStrings[22]) && !s.equalsIgnoreCase(lookupStrings[21]) && !s.equalsIgnoreCase(lookupStrings[19]) && !s.equalsIgnoreCase(lookupStrings[29]))
			{
				BComponent bcomponent = (BComponent)biopointinterface;
				BOrd abord[] = (BOrd[])bcomponent.getChildren(Class.forName(lookupStrings[49]));
				if(abord.length == 0)
					return false;
				int i = 0;
				boolean flag2 = !flag;
				do
				{
					if(flag2 && i >= abord.length)
						return flag1;
					BValue bvalue = (BValue)abord[i].resolve(bcomponent.getComponentSpace()).get();
					if(bvalue instanceof INetworkVariable)
					{
						INetworkVariable inetworkvariable = (INetworkVariable)bvalue;
						nameCheck:
						{
							if(inetworkvariable.getNvCategory().equalsIgnoreCase(lookupStrings[90]))
							{
								flag1 = true;
								if(!flag)
									break nameCheck;
							}
							if(((BComponent)bvalue).getName().equalsIgnoreCase(lookupStrings[89]))
								return true;
						}
						Property aproperty[] = inetworkvariable.getFields();
						if(aproperty != null)
						{
							int j = 0;
							boolean flag5 = !flag;
							do
							{
								if(flag5 && j >= aproperty.length)
									break;
								BIOPointInterface biopointinterface1 = null;
								BValue bvalue1 = ((BComponent)inetworkvariable).get(aproperty[j]);
								if(bvalue1.getType().is(BOrd.TYPE))
									biopointinterface1 = (BIOPointInterface)((BOrd)bvalue1).resolve(bcomponent.getComponentSpace()).get();
								else
								if(bvalue1 instanceof BIOPointInterface)
									biopointinterface1 = (BIOPointInterface)bvalue1;
								if(biopointinterface1 != null)
								{
									String s1 = biopointinterface1.getUnitString(biopointinterface1.getNetworkFacets(lookupStrings[33]));
									if(s1.equalsIgnoreCase(lookupStrings[41]) || s1.equalsIgnoreCase(lookupStrings[15]) || s1.equalsIgnoreCase(lookupStrings[20]) || s1.equalsIgnoreCase(lookupStrings[22]) || s1.equalsIgnoreCase(lookupStrings[21]) || s1.equalsIgnoreCase(lookupStrings[19]) || s1.equalsIgnoreCase(lookupStrings[29]))
										return true;
								}
								j++;
								flag5 = true;
							} while(true);
						}
					}
					i++;
					flag2 = true;
				} while(true);
			}
			return true;
		}
		catch(Exception exception1)
		{
			BUtilityClass.LOG.trace(lookupStrings[97]);
			return true;
		}
	}

	/**
	 * True if any linked network variable has the category in lookupStrings[90], or on any error.
	 * False when there are no ord children.
	 */
	public static boolean isInternalUnitDisabled(BIOPointInterface pointInterface)
	{ 
		boolean flag = BLonNIManager.continueFlag;
		boolean continueFlag = false;
		try
		{
			BComponent component = (BComponent)pointInterface; 
			// The class used for ord children is loaded once and then reused from ordClass.
			Class class1 = ordClass;
			if(class1 == null)
			{
				class1 = loadClassByName(lookupStrings[7], false);
				ordClass = class1;
			}
			BOrd[] abord = (BOrd[])component.getChildren(class1);
			if(abord.length == 0)
				return false;
			int i = 0;
			boolean flag2 = !flag;
			do
			{
				if(flag2 && i >= abord.length)
					return continueFlag;
				BValue bvalue = (BValue)abord[i].resolve(component.getComponentSpace()).get();
				if(bvalue instanceof INetworkVariable)
				{
					INetworkVariable inetworkvariable = (INetworkVariable)bvalue;
					if(inetworkvariable.getNvCategory().equalsIgnoreCase(lookupStrings[90]))
						continueFlag = true;
				}
				i++;
				flag2 = true;
			} while(true);
		}
		catch(Exception exception1)
		{
			BUtilityClass.LOG.trace(lookupStrings[135]);
			return true;
		}
	}

	public static String getStatusMessage(BIOPointInterface biopointinterface)
	{ 
		// The argument is not used, so every point gets the same message.
		return lookupStrings[136];
	}

	public static void updateByteOffsetIfRequired(INetworkVariable inetworkvariable, Context context1)
	{
		// Returns quietly when the variable, its name or its parent is missing.
		if(inetworkvariable == null)
			return;
		String s = ((BComponent)inetworkvariable).getName();
		BComponent bcomponent = (BComponent)((BComponent)inetworkvariable).getParent();
		if(s == null || bcomponent == null)
			return;
		else
			updateByteOffsetIfRequired(inetworkvariable, s, bcomponent, context1);
	}

	public static void updateByteOffsetIfRequired(INetworkVariable inetworkvariable, String s, BComponent bcomponent, Context context1)
	{
		boolean flag = BLonNIManager.continueFlag;
		int i = 0;
		// i is the byte offset of the current field and j the bits still free in byte i, so a
		// fresh byte starts with 8 free bits.
		int j = 8;
		// The variable is looked up again by name, so s must name a child of bcomponent that
		// implements INetworkVariable.
		INetworkVariable inetworkvariable1 = (INetworkVariable)bcomponent.get(s);
		Property aproperty[] = inetworkvariable1.getFields();
		int k = 0;
		boolean flag1 = !flag;
		do
		{
			if(flag1 && k >= aproperty.length)
				return;
			int l = 0;
			String s2;
			BIOPointInterface biopointinterface = null;
			s2 = ((BComponent)inetworkvariable1).get(aproperty[k]).getType().getTypeName();
			if(s2.equalsIgnoreCase(lookupStrings[24]))
			{
				BOrd bord = (BOrd)((BComponent)inetworkvariable1).get(aproperty[k]);
				try
				{
					biopointinterface = (BIOPointInterface)bord.resolve(bcomponent.getComponentSpace()).get();
				}
				catch(Exception exception)
				{
					// A field ord that cannot be resolved ends the whole update, leaving later
					// fields with their old offsets.
					return;
				}
			} else
			if(s2.equalsIgnoreCase(lookupStrings[13]) || s2.equalsIgnoreCase(lookupStrings[28]))
			{
				biopointinterface = (BIOPointInterface)((BComponent)inetworkvariable).get(aproperty[k]);
				l = 1;
			}
			fieldUpdate:
			if(biopointinterface != null)
			{
				try
				{
					BFacets bfacets = biopointinterface.getNetworkFacets(lookupStrings[33]);
					if(bfacets != null)
					{
						String s3;
						s3 = bfacets.get(lookupStrings[32]).toString();
						if(s3 != null)
						{
							if(s3.equalsIgnoreCase(lookupStrings[12]) || s3.equalsIgnoreCase(lookupStrings[25]))
							{
								// A whole-byte field may only start on a byte boundary. If earlier
								// bit fields left byte i partly used, the update stops here and
								// later fields keep their old offsets.
								if(j < 8)
									return;
								i = i + 4;
								// With continueFlag false, the first matching type group ends the
								// checks for this field. With it set, the later groups are still
								// tested.
								if(!flag)
									break fieldUpdate;
							}
							if(s3.equalsIgnoreCase(lookupStrings[35]) || s3.equalsIgnoreCase(lookupStrings[17]))
							{
								if(j < 8)
									return;
								i = i + 2;
								if(!flag)
									break fieldUpdate;
							}
							if(s3.equalsIgnoreCase(lookupStrings[40]) || s3.equalsIgnoreCase(lookupStrings[31]) || s3.equalsIgnoreCase(lookupStrings[23]) || s3.equalsIgnoreCase(lookupStrings[38]))
							{
								if(j < 8)
									return;
								i = i + 1;
								if(!flag)
									break fieldUpdate;
							}
							if(s3.equalsIgnoreCase(lookupStrings[26]) || s3.equalsIgnoreCase(lookupStrings[39]) || s3.equalsIgnoreCase(lookupStrings[14]) || s3.equalsIgnoreCase(lookupStrings[36]) || s3.equalsIgnoreCase(lookupStrings[30]) || s3.equalsIgnoreCase(lookupStrings[34]) || s3.equalsIgnoreCase(lookupStrings[18]) || s3.equalsIgnoreCase(lookupStrings[37]))
							{
								String s4 = biopointinterface.getUnitString(biopointinterface.getNetworkFacets(lookupStrings[33]));
								unitAdjust:
								{
									if(s4.equalsIgnoreCase(lookupStrings[41]))
									{
										// Each unit string in this block takes 1 to 7 bits from
										// the current byte. The offset stored below stays i until
										// that byte is used up.
										j--;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[15]))
									{
										j = j - 2;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[20]))
									{
										j = j - 3;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[22]))
									{
										j = j - 4;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[21]))
									{
										j = j - 5;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[19]))
									{
										j = j - 6;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[29]))
										j = j - 7;
								}
								// Only bit fields get an offset facet written; whole-byte fields
								// just move i on. Example: a 4-byte field moves i from 0 to 4,
								// then a 3-bit field is stamped with offset 4 and leaves j at 5.
								BFacets bfacets1 = BFacets.make(bfacets, BFacets.make(lookupStrings[16], BInteger.make(i)));
								biopointinterface.setNetworkFacets(lookupStrings[33], bfacets1, context1);
								// l is set only when the field holds the point itself rather than
								// an ord. The changed point is then copied and stored back into
								// the same-named property of inetworkvariable.
								if(l != 0)
								{
									BIOPointInterface biopointinterface1 = (BIOPointInterface)((BComponent)biopointinterface).newCopy();
									Property property = ((BComponent)inetworkvariable).getProperty(aproperty[k].getName());
									copyBack:
									{
										if((BComponent)inetworkvariable instanceof BXL10NextGenNvi)
										{
											((BComponent)inetworkvariable).set(property, (BInputPoint)biopointinterface1, context1);
											if(!flag)
												break copyBack;
										}
										if((BComponent)inetworkvariable instanceof BXL10NextGenNvo)
										{
											((BComponent)inetworkvariable).set(property, (BOutputPoint)biopointinterface1, context1);
											if(!flag)
												break copyBack;
										}
										if((BComponent)inetworkvariable instanceof BXL10NextGenNci)
											((BComponent)inetworkvariable).set(property, (BInputPoint)biopointinterface1, context1);
									}
								}
								// j resets only when it lands exactly on 0. After a 3-bit and a
								// 5-bit field at offset 4, the next field starts at offset 5 with
								// 8 bits. If a field takes more bits than remain, j goes below 0
								// and stays there.
								if(j == 0)
								{
									i++;
									j = 8;
								}
							}
						}
					}
				}
				catch(Exception exception1)
				{
					// A failure on one field is only traced, and the scan goes on with the next
					// field.
					BUtilityClass.LOG.trace(lookupStrings[27], exception1);
				}
			}
			k++;
			flag1 = true;
		} while(true);
	}

	/**
	 * Groups the network objects of bIApplication1, taken from bIApplication's BLonNIFolder, by
	 * SNVT name. Each name maps to a BList of its objects. With no folder the map is empty, and
	 * objects with a null or empty name are left out.
	 */
	public static HashMap getUNVTs(BIApplication bIApplication, BIApplication bIApplication1)
	{
		boolean flag = BLonNIManager.continueFlag;
		HashMap hashmap = new HashMap();
		BLonNIFolder blonnifolder = (BLonNIFolder)bIApplication.getNIFolder(BLonNIFolder.TYPE.getTypeName()); 
		if(blonnifolder == null)
			return hashmap;
		BComponent abcomponent[] = blonnifolder.getListOfNetworkObjects((BComponent)bIApplication1);
		int i = 0;
		boolean flag2 = !flag;
		do
		{
			String s;
			if(flag2 && i >= abcomponent.length)
				return hashmap;
			// Every listed object must implement INetworkVariable, or this cast throws.
			s = ((INetworkVariable)abcomponent[i]).getSnvtName();
			addToMap:
			if(s != null && !s.equals(""))
			{
				if(hashmap.containsKey(s))
				{
					((BList)hashmap.get(s)).addItem(abcomponent[i]);
					// Only with continueFlag false does adding to an existing list end here. When
					// the flag is set, a new one-item list replaces the list just extended.
					if(!flag)
						break addToMap;
				}
				BList blist = new BList();
				blist.addItem(abcomponent[i]);
				hashmap.put(s, blist);
			}
			i++;
			flag2 = true;
		} while(true);
	}

}
