package com.honeywell.lonSpyder.xl10Controller;

import com.honeywell.honeywellXL10NextGen.xl10Controller.IMandatoryXIF;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMandatoryXIFValues extends BComponent implements
		IMandatoryXIF {
	
	/** STRINGS ARRAY
	 * 
	 * Encoded strings, decoded once when the class is loaded.
	 */
	private static final String[] strings = 
	{  
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars(""))
	};
	
	/*+----------------------------------*/
	/*|                                  |*/
	/*|            Types                 |*/
	/*|                                  |*/
	/*+----------------------------------*/
	/*@bajDoc<type>*/public static final Type TYPE;/*@bajDoc</type>*/
	
	/** Cached class used to load the type **/
	static Class typeClass;
	
	static
	{
		Class c = BMandatoryXIFValues.typeClass;
		if(c == null)
		{
			c = loadClass(decodeString(decodeChars("")), false);
			BMandatoryXIFValues.typeClass = c;
		}
		TYPE = Sys.loadType(c);
	}
	
	public Type getType() {return TYPE;}
	
	/*+----------------------------------*/
	/*|            Methods               |*/
	/*|                                  |*/
	/*+----------------------------------*/
	
	
	/** getMandatoryXIFHeaderLines **/	
	/**
	 * Get the number of header lines
	*/
	/*@bajDoc<getMandatoryXIFHeaderLines>*/public int getMandatoryXIFHeaderLines()
	{
		return 2;
	}/*@bajDoc</getMandatoryXIFHeaderLines>*/
	
	/** getMandatoryXIFHeader **/
	/**
	 * Get the XIF header line
	 * @param xifiType_p XIF version type
	 * @param dev_Status_p device status
	*/
	/*@bajDoc<getMandatoryXIFHeader>*/public String[] getMandatoryXIFHeader(int xifiType_p,int dev_Status_p)
	{
		String[] temp;
		String temp_1;
		if(dev_Status_p == DSB_409MHZ )
			{
				temp_1=strings[5];
				if( BFixedNvGenerator.loopGuard)
				{
					temp_1=strings[3];
				}
			}
		else
			{
				temp_1=strings[3];
			}

		String temp_2=strings[2] + temp_1;
		temp = new String[] {temp_2};
		
		
		String[] head1 ={strings[4]};

		if(0 == xifiType_p)
		{
			return temp;
			
		}
		else if(LON_SIMULATED == xifiType_p)
		{
			return head1;
		}

		return temp;
	}/*@bajDoc</getMandatoryXIFHeader>*/

	
	
	/** getNumberOfDomain **/
	/** 
	 * Get the value for number of domain
	 * 
	 * @return - number of domain
	*/
	/*@bajDoc<getNumberOfDomain>*/public int getNumberOfDomain()
	{
		return 2;
	}/*@bajDoc</getNumberOfDomain>*/
	
	
	/** getNumberOfAddressTableEnteries **/
	/**
	 * Get the maximum number of address table entries supported by the device 
	 * 
	 * the value will be 15
	 * 
	 * @return - address table entries supported by the device
	*/
	/*@bajDoc<getNumberOfAddressTableEnteries>*/public int getNumberOfAddressTableEnteries()
	{
		return 15;
	}/*@bajDoc</getNumberOfAddressTableEnteries>*/
	

	/** isIncomingApplicationMessagesHandled **/
	/**
	 * This will return whether the device handles incoming application messages
	 * 
	 *
	 * @return 0 - not handled, 1 - handled 
	*/
	/*@bajDoc<isIncomingApplicationMessagesHandled>*/public int isIncomingApplicationMessagesHandled()
	{
		// The device does not handle incoming application messages
		return 0;
	}/*@bajDoc</isIncomingApplicationMessagesHandled>*/
	
	
	
	/** numberOfStaticNV **/
	/**
	 * Get the total number of static(fixed) network variables in the device
	 *
	 * @return - number of static network variables
	*/
	/*@bajDoc<numberOfStaticNV>*/public int numberOfStaticNV()
	{
		return 55;
	}/*@bajDoc</numberOfStaticNV>*/
	
	
	/** numberOfMsgTag **/
	/**
	 * Get the total number of message tags in the device
	 * 
	 * @return - number of message tags
	*/
	/*@bajDoc<numberOfMsgTag>*/public int numberOfMsgTag()
	{
		return 1;
	}/*@bajDoc</numberOfMsgTag>*/
	
	
	
	/** numberOfNetworkInputBuffers
	 * 
	 * @param dev_Status_p - device status
	 * 		DSB_409MHZ or another value
	 * 
	 * @return  number of network input buffers
	 * 
	*/
	/*@bajDoc<numberOfNetworkInputBuffers>*/public int numberOfNetworkInputBuffers(int dev_Status_p)
	{
		int output;
		if(dev_Status_p == DSB_409MHZ)
		{
			output = 3;
		}
		else
		{
			output =5;
		}
		return output;
	}/*@bajDoc</numberOfNetworkInputBuffers>*/
	
	
	/** numberOfNetworkOutputBuffers **/
	/** 
	 * Get the number of network output buffers
	 * 
	 * 
	 * 
	 * @return number of network output buffers
	*/
	/*@bajDoc<numberOfNetworkOutputBuffers>*/public int numberOfNetworkOutputBuffers()
	{
		return 3;
	}/*@bajDoc</numberOfNetworkOutputBuffers>*/
	
	
	/** numberOfPriorityNetworkOutputBuffers **/
	/** 
	 * Get the number of priority network output buffers
	 * 
	 * 
	 * 
	 * @return number of priority network output buffers 
	*/
	/*@bajDoc<numberOfPriorityNetworkOutputBuffers>*/public int numberOfPriorityNetworkOutputBuffers()
	{
		return 2;
	}/*@bajDoc</numberOfPriorityNetworkOutputBuffers>*/
	
	
	/** numberOfPriorityApplicationOutputBuffers **/
	/** 
	 * Get the number of priority application output buffers
	 * 
	 * 
	 * 
	 * @return number of priority application output buffers 
	*/
	/*@bajDoc<numberOfPriorityApplicationOutputBuffers>*/public int numberOfPriorityApplicationOutputBuffers()
	{
		return 2;
	}/*@bajDoc</numberOfPriorityApplicationOutputBuffers>*/
	
	
	
	/** numberOfApplicationOutputBuffers **/
	/** 
	 * Get the number of application output buffers
	 * 
	 * 
	 * 
	 * @return number of application output buffers
	*/
	/*@bajDoc<numberOfApplicationOutputBuffers>*/public int numberOfApplicationOutputBuffers()
	{
		return 3;
	}/*@bajDoc</numberOfApplicationOutputBuffers>*/
	
	
	/** numberOfApplicationInputBuffers **/
	/** 
	 * Get the number of application input buffers
	 * 
	 * 
	 * 
	 * @return number of application input buffers
	*/
	/*@bajDoc<numberOfApplicationInputBuffers>*/public int numberOfApplicationInputBuffers()
	{
		return 5;
	}/*@bajDoc</numberOfApplicationInputBuffers>*/
	
	
	/** networkInputBuffersSize **/
	/** 
	 * Get the size of the network input buffers
	 * 
	 * 
	 * 
	 * @return size of the network input buffers
	*/
	/*@bajDoc<networkInputBuffersSize>*/public int networkInputBuffersSize()
	{
		return 11;
	}/*@bajDoc</networkInputBuffersSize>*/
	
	
	
	/** networkOutputBuffersSize **/
	/** 
	 * Get the size of the network output buffers
	 * 
	 * 
	 * 
	 * @return size of the network output buffers
	*/
	/*@bajDoc<networkOutputBuffersSize>*/public int networkOutputBuffersSize()
	{
		return 11;
	}/*@bajDoc</networkOutputBuffersSize>*/
	
	
	/** applicationOutputBuffersSize **/
	/** 
	 * Get the size of the application output buffers
	 * 
	 * 
	 * 
	 * @return size of the application output buffers
	*/
	/*@bajDoc<applicationOutputBuffersSize>*/public int applicationOutputBuffersSize()
	{
		return 11;
	}/*@bajDoc</applicationOutputBuffersSize>*/
	

	/** applicationInputBuffersSize **/
	/** 
	 * Get the size of the application input buffers
	 * 
	 * 
	 * 
	 * @return size of the application input buffers
	*/
	/*@bajDoc<applicationInputBuffersSize>*/public int applicationInputBuffersSize()
	{
		return 11;
	}/*@bajDoc</applicationInputBuffersSize>*/
	
	
	/** applicationType **/
	/** 
	 * Get the application type of the application
	 * 
	 * @param dev_Status_p - device status
	 * 		DSB_409MHZ or another value
	 * 
	 * @return application type of the application
	*/
	/*@bajDoc<applicationType>*/public int applicationType(int dev_Status_p)
	{
		int output;
		if(dev_Status_p == DSB_409MHZ)
		{
			output =4;
		}
		else
		{
			output =5;
		}
		return output;
	}/*@bajDoc</applicationType>*/
	

	/** sizeOfNVConfigurationTable **/
	/** 
	 * Get the size of NV Configuration table
	 * 
	 * 
	 * 
	 * @return the size of NV Configuration table 
	*/
	/*@bajDoc<sizeOfNVConfigurationTable>*/public int sizeOfNVConfigurationTable()
	{
		return 0;
	}/*@bajDoc</sizeOfNVConfigurationTable>*/
	

	
	/** numberOfReceiveTransactionBuffer **/
	/** 
	 * Get the number of receive transaction buffer
	 * 
	 * 
	 * 
	 * @return the number of receive transaction buffer
	*/
	/*@bajDoc<numberOfReceiveTransactionBuffer>*/public int numberOfReceiveTransactionBuffer()
	{
		return 16;
	}/*@bajDoc</numberOfReceiveTransactionBuffer>*/
	

	/** numberOfNVAliasTableEnteries **/
	/** 
	 * Get the number of NV Alias table enteries
	 * 
	 * @param dev_Status_p - device status
	 * 		DSB_409MHZ or another value
	 * 
	 * @return the number of NV Alias table enteries
	*/
	/*@bajDoc<numberOfNVAliasTableEnteries>*/public int numberOfNVAliasTableEnteries(int dev_Status_p)
	{
		int output;
		
		if(dev_Status_p == DSB_409MHZ)
		{
			output =62;
		}
		else
		{
			output =127;
		}
		return output;
	}/*@bajDoc</numberOfNVAliasTableEnteries>*/
	

	/** isRelaxedBindingConstraintsAllowed **/
	/** 
	 * Get whether relaxed binding constraints is allowed
	 * 
	 * 
	 * 
	 * 
	 * @return 0/1 - not allowed /relaxed 
	*/
	/*@bajDoc<isRelaxedBindingConstraintsAllowed>*/public int isRelaxedBindingConstraintsAllowed()
	{
		return 0;
	}/*@bajDoc</isRelaxedBindingConstraintsAllowed>*/
	
	
	/** isStatisticsRelativeAddressReferencesAllowed **/
	/** 
	 * Get whether statistics of relative address reference is allowed
	 * 
	 * 
	 * 
	 * 
	 * @return 0=Not supported(never 0 or 2 is supported);
 			   1=Supported with 16 entries;
               2=supports with 255 entries(never 0 or 1 is supported)
	*/
	/*@bajDoc<isStatisticsRelativeAddressReferencesAllowed>*/public int isStatisticsRelativeAddressReferencesAllowed()
	{
		return 1;
	}/*@bajDoc</isStatisticsRelativeAddressReferencesAllowed>*/
	
	
	
	/** maximumSizeMemoryBlockThatCanBeWritten **/
	/** 
	 * Get the maximum size memory block that can be written
	 * 
	 * 
	 * 
	 * 
	 * @return the maximum size(in bytes) of a memory block which can be written
	*/
	/*@bajDoc<maximumSizeMemoryBlockThatCanBeWritten>*/public int maximumSizeMemoryBlockThatCanBeWritten()
	{
		return 11;
	}/*@bajDoc</maximumSizeMemoryBlockThatCanBeWritten>*/
	
	
	/** maximumNumberOfNVSupportedByDevice **/
	/** 
	 * Get the maximum number of NV supported by the device
	 * 
	 * 
	 * 
	 * 
	 * @return the maximum number of NV supported by the device
	*/
	/*@bajDoc<maximumNumberOfNVSupportedByDevice>*/public int maximumNumberOfNVSupportedByDevice()
	{
		return 55;
	}/*@bajDoc</maximumNumberOfNVSupportedByDevice>*/
	
	
	/** getProtocolProcessorModel **/
	/** 
	 * Get the protocol processor model
	 * 
	 * 
	 * 
	 * 
	 * @return the protocol processor model 
	*/
	/*@bajDoc<getProtocolProcessorModel>*/public int getProtocolProcessorModel()
	{
		return 14;
	}/*@bajDoc</getProtocolProcessorModel>*/
	
	
	/** getProtocolProcessorClockRate **/
	/** 
	 * Get the protocol processor clock rate
	 * 
	 * 
	 * 
	 * 
	 * @return the protocol processor clock rate
	*/
	/*@bajDoc<getProtocolProcessorClockRate>*/public int getProtocolProcessorClockRate()
	{
		return 5;
	}/*@bajDoc</getProtocolProcessorClockRate>*/
	
	
	/** getSystemFirmwareRevisionNumber **/
	/** 
	 * Get the system software revision number
	 * 
	 * 
	 * 
	 * 
	 * @return the system software revision number
	*/
	/*@bajDoc<getSystemFirmwareRevisionNumber>*/public int getSystemFirmwareRevisionNumber()
	{
		return 16;
	}/*@bajDoc</getSystemFirmwareRevisionNumber>*/
	
	/** getReceiveTransactionBlockSizeInBytes **/
	/** 
	 * Get the receive transaction block size in bytes
	 * 
	 * 
	 * 
	 * 
	 * @return the receive transaction block size in bytes
	*/
	/*@bajDoc<getReceiveTransactionBlockSizeInBytes>*/public int getReceiveTransactionBlockSizeInBytes()
	{
		return 13;
	}/*@bajDoc</getReceiveTransactionBlockSizeInBytes>*/
	
	
	/** getTransactionControlBlockSizeInBytes **/
	/** 
	 * Get the transaction control block size in bytes
	 * 
	 * 
	 * 
	 * 
	 * @return the transaction control block size in bytes
	*/
	/*@bajDoc<getTransactionControlBlockSizeInBytes>*/public int getTransactionControlBlockSizeInBytes()
	{
		return 28;
	}/*@bajDoc</getTransactionControlBlockSizeInBytes>*/
	
	
	/** getOnChipRamConfiguration **/
	/** 
	 * Get the on chip ram configuration
	 * 
	 * @param dev_Status_p - device status
	 * 		DSB_409MHZ or another value
	 * 
	 * @return the on chip ram configuration
	*/
	/*@bajDoc<getOnChipRamConfiguration>*/public int getOnChipRamConfiguration(int dev_Status_p)
	{
		int output;
		if(dev_Status_p == DSB_409MHZ)
		{
			output = (0<<8 | 1281);
		}
		else
		{
			output = (0<<8 | 1353);
		}
		return output;
	}/*@bajDoc</getOnChipRamConfiguration>*/
	
	
	/** getOffChipRamConfiguration **/
	/** 
	 * Get the off chip ram configuration
	 * 
	 * 
	 * @return the off chip ram configuration, always return 0
	*/
	/*@bajDoc<getOffChipRamConfiguration>*/public int getOffChipRamConfiguration()
	{
		return 0;
	}/*@bajDoc</getOffChipRamConfiguration>*/
	
	
	
	/** getDomainTableEntrySize **/
	/** 
	 * Get the domain table entry size in bytes
	 * 
	 * 
	 * 
	 * 
	 * @return the domain table entry size in bytes
	*/
	/*@bajDoc<getDomainTableEntrySize>*/public int getDomainTableEntrySize()
	{
		return 15;
	}/*@bajDoc</getDomainTableEntrySize>*/
	
	
	/** getAddressTableEntrySize **/
	/** 
	 * Get the Address Table Entry Size in bytes
	 * 
	 * 
	 * 
	 * 
	 * @return the Address Table Entry Size in bytes
	*/
	/*@bajDoc<getAddressTableEntrySize>*/public int getAddressTableEntrySize()
	{
		return 5;
	}/*@bajDoc</getAddressTableEntrySize>*/
	
	
	/** getNVConfigurationTableEntrySize **/
	/** 
	 * Get the NV Configuration Table Entry Size in bytes
	 * 
	 * 
	 * 
	 * 
	 * @return the NV Configuration Table Entry Size in bytes
	*/
	/*@bajDoc<getNVConfigurationTableEntrySize>*/public int getNVConfigurationTableEntrySize()
	{
		return 3;
	}/*@bajDoc</getNVConfigurationTableEntrySize>*/

	
	
	/** getNumberOfBytesFromDomainAreaToEEPROM **/
	/** 
	 * Get the number of bytes from the domain area to the EEPROM
	 * 
	 * @param dev_Status_p - device status
	 * 		DSB_409MHZ or another value
	 * 
	 * @return the number of bytes from the start of the domain area to the start of the EEPROM
	*/
	/*@bajDoc<getNumberOfBytesFromDomainAreaToEEPROM>*/public int getNumberOfBytesFromDomainAreaToEEPROM(int dev_Status_p)
	{
		int output;
		if(dev_Status_p == DSB_409MHZ)
		{
			output = 553;
		}
		else
		{
			output = 1385;
		}
		return output;
	}/*@bajDoc</getNumberOfBytesFromDomainAreaToEEPROM>*/
	
	
	
	/** getNVAliasTableEntrySize **/
	/** 
	 * Get the NV Alias Table Entry Size in bytes
	 * 
	 * 
	 * 
	 * 
	 * @return the NV Alias Table Entry Size in bytes
	*/
	/*@bajDoc<getNVAliasTableEntrySize>*/public int getNVAliasTableEntrySize()
	{
		return 4;
	}/*@bajDoc</getNVAliasTableEntrySize>*/
	
	
	/** getBaseClockRateFactor **/
	/**
	 * Get the base clock rate factor
	 * 
	 * @param dev_Status_p - device status
	 * 
	 * @return base clock rate factor in String, empty unless the status is 2
	*/
	/*@bajDoc<getBaseClockRateFactor>*/public String getBaseClockRateFactor(int dev_Status_p)
	{
		String output;
		String text29;
		text29=strings[6];
		if(dev_Status_p == 2)
		{
			output = text29;
		}
		else
		{
			output = "";
		}
		
		return output;
	}/*@bajDoc</getBaseClockRateFactor>*/
	

	
	/** isStandardTransceiverTypeUsed **/
	/**
	 * Get whether standard transceiver is used
	 * 
	 * 
	 * @return 1 - used 
	*/
	/*@bajDoc<isStandardTransceiverTypeUsed>*/public int isStandardTransceiverTypeUsed()
	{
		return 1;
	}/*@bajDoc</isStandardTransceiverTypeUsed>*/
	
	/** getStandardTransceiverTypeID **/
	/**
	 * Get the standard transceiver type ID
	 * 
	 * 
	 * @return the standard transceiver type ID
	*/
	/*@bajDoc<getStandardTransceiverTypeID>*/public int getStandardTransceiverTypeID()
	{
		return 7;
	}/*@bajDoc</getStandardTransceiverTypeID>*/

	
	/** getReservedValue **/
	/**
	 * Get the reserved value
	 * 
	 * 
	 * @return the reserved value
	*/
	/*@bajDoc<getReservedValue>*/public int getReservedValue()
	{
		return 1;
	}/*@bajDoc</getReservedValue>*/
	
	
	/** getTransceiverInterfaceType **/
	/**
	 * Get the transceiver interface type
	 * 
	 * 
	 * @return the transceiver interface type
	*/
	/*@bajDoc<getTransceiverInterfaceType>*/public int getTransceiverInterfaceType()
	{
		return 1;
	}/*@bajDoc</getTransceiverInterfaceType>*/
	
	
	
	/** getTransceiverInterfaceRate **/
	/**
	 * Get the transceiver interface rate
	 * 
	 * 
	 * @return the transceiver interface rate
	*/
	/*@bajDoc<getTransceiverInterfaceRate>*/public int getTransceiverInterfaceRate()
	{
		return 4;
	}/*@bajDoc</getTransceiverInterfaceRate>*/
	
	
	
	/** getNumberOfPrioritySlotOnChannel **/
	/**
	 * Get the number of priority slot on channel
	 * 
	 * 
	 * @return the number of priority slot on channel
	*/
	/*@bajDoc<getNumberOfPrioritySlotOnChannel>*/public int getNumberOfPrioritySlotOnChannel()
	{
		return 4;
	}/*@bajDoc</getNumberOfPrioritySlotOnChannel>*/
	

	
	
	/** getMinimumClockRateForChannel **/
	/**
	 * Get the minimum clock rate for channel
	 * 
	 * 
	 * @return the minimum clock rate for channel
	*/
	/*@bajDoc<getMinimumClockRateForChannel>*/public int getMinimumClockRateForChannel()
	{
		return 4;
	}/*@bajDoc</getMinimumClockRateForChannel>*/
	
	
	
	/** getAveragePacketSize **/
	/**
	 * Get the average packet size
	 * 
	 * 
	 * @return the average packet size
	*/
	/*@bajDoc<getAveragePacketSize>*/public int getAveragePacketSize()
	{
		return 15;
	}/*@bajDoc</getAveragePacketSize>*/
	

	/** getProtocolProcessorOscillatorAccuracy **/
	/**
	 * Get the protocol processor oscillator accuracy
	 * 
	 * 
	 * @return the protocol processor oscillator accuracy
	*/
	/*@bajDoc<getProtocolProcessorOscillatorAccuracy>*/public int getProtocolProcessorOscillatorAccuracy()
	{
		return 200;
	}/*@bajDoc</getProtocolProcessorOscillatorAccuracy>*/
	

	
	/** getProtocolProcessorOscillatorWakeUpTime **/
	/**
	 * Get the protocol processor oscillator wake up time
	 * 
	 * 
	 * @return the protocol processor oscillator wake up time
	*/
	/*@bajDoc<getProtocolProcessorOscillatorWakeUpTime>*/public int getProtocolProcessorOscillatorWakeUpTime()
	{
		return 0;
	}/*@bajDoc</getProtocolProcessorOscillatorWakeUpTime>*/
	
	
	/** getChannelBitRate **/
	/**
	 * Get the channel bit rate
	 * 
	 * 
	 * @return the channel bit rate
	*/
	/*@bajDoc<getChannelBitRate>*/public int getChannelBitRate()
	{
		return 78125;
	}/*@bajDoc</getChannelBitRate>*/
	
	
	
	
	/** getSpecialPurposeModeAlternateChannelBitRate **/
	/**
	 * Get the special purpose mode alternate channel bit rate
	 * 
	 * 
	 * @return the special purpose mode alternate channel bit rate
	*/
	/*@bajDoc<getSpecialPurposeModeAlternateChannelBitRate>*/public int getSpecialPurposeModeAlternateChannelBitRate()
	{
		return 0;
	}/*@bajDoc</getSpecialPurposeModeAlternateChannelBitRate>*/
	
	
	
	/** isSpecialPurposeModeTransceiverControlsThePreamble **/
	/**
	 * Get whether the transceiver controls the preamble in the special purpose mode
	 * 
	 * 
	 * @return 0: The protocol processor should enable this mode.
	   			1: The transceiver controls the preamble
	   
	*/
	/*@bajDoc<isSpecialPurposeModeTransceiverControlsThePreamble>*/public int isSpecialPurposeModeTransceiverControlsThePreamble()
	{
		return 0;
	}/*@bajDoc</isSpecialPurposeModeTransceiverControlsThePreamble>*/
	

	/** getSpecialPurposeModeWakeUpPinDirection **/
	/**
	 * Get the special purpose mode wake up pin direction
	 * 
	 * 
	 * @return the special purpose mode wake up pin direction
	*/
	/*@bajDoc<getSpecialPurposeModeWakeUpPinDirection>*/public int getSpecialPurposeModeWakeUpPinDirection()
	{
		return 0;
	}/*@bajDoc</getSpecialPurposeModeWakeUpPinDirection>*/
	
	
	
	/** doesDeviceOverridesGeneralPurposeDataForSpecialPurposeData **/
	/**
	 * Get whether the device overrides the General Purpose Data 
	 * 
	 * @return Whether Device Overrides the General Purpose Data for Special Purpose Data  or not
	*/
	/*@bajDoc<doesDeviceOverridesGeneralPurposeDataForSpecialPurposeData>*/public int doesDeviceOverridesGeneralPurposeDataForSpecialPurposeData()
	{
		return 0;
	}/*@bajDoc</doesDeviceOverridesGeneralPurposeDataForSpecialPurposeData>*/
	
	
	
	/** getGeneralPurposeDataUsedForSpecialPurpose_1 **/
	/**
	 * Get the general purpose data_1 used for special purpose
	 * 
	 * 
	 * @return the general purpose data_1 used for special purpose
	*/
	/*@bajDoc<getGeneralPurposeDataUsedForSpecialPurpose_1>*/public int getGeneralPurposeDataUsedForSpecialPurpose_1()
	{
		return 0;
	}/*@bajDoc</getGeneralPurposeDataUsedForSpecialPurpose_1>*/
	
	
	
	/** getGeneralPurposeDataUsedForSpecialPurpose_2 **/
	/**
	 * Get the general purpose data_2 used for special purpose
	 * 
	 * @param dev_Status_p - device status
	 * 		DSB_409MHZ or another value
	 * 
	 * @return the general purpose data_2 used for special purpose
	*/
	/*@bajDoc<getGeneralPurposeDataUsedForSpecialPurpose_2>*/public int getGeneralPurposeDataUsedForSpecialPurpose_2(int dev_Status_p)
	{
		int output;
		if(dev_Status_p == DSB_409MHZ)
		{
			output = 0;
		}
		else
		{
			output = 164;
		}
		return output;
	}/*@bajDoc</getGeneralPurposeDataUsedForSpecialPurpose_2>*/
	

	
	/** getGeneralPurposeDataUsedForSpecialPurpose_3 **/
	/**
	 * Get the general purpose data_3 used for special purpose
	 * 
	 * 
	 * @return the general purpose data_3 used for special purpose
	*/
	/*@bajDoc<getGeneralPurposeDataUsedForSpecialPurpose_3>*/public int getGeneralPurposeDataUsedForSpecialPurpose_3()
	{
		return 0;
	}/*@bajDoc</getGeneralPurposeDataUsedForSpecialPurpose_3>*/
	

	/** getGeneralPurposeDataUsedForSpecialPurpose_4 **/
	/**
	 * Get the general purpose data_4 used for special purpose
	 * 
	 * 
	 * @return the general purpose data_4 used for special purpose
	*/
	/*@bajDoc<getGeneralPurposeDataUsedForSpecialPurpose_4>*/public int getGeneralPurposeDataUsedForSpecialPurpose_4()
	{
		return 0;
	}/*@bajDoc</getGeneralPurposeDataUsedForSpecialPurpose_4>*/
	
	
	
	/** getGeneralPurposeDataUsedForSpecialPurpose_5 **/
	/**
	 * Get the general purpose data_5 used for special purpose
	 * 
	 * 
	 * @return the general purpose data_5 used for special purpose
	*/
	/*@bajDoc<getGeneralPurposeDataUsedForSpecialPurpose_5>*/public int getGeneralPurposeDataUsedForSpecialPurpose_5()
	{
		return 0;
	}/*@bajDoc</getGeneralPurposeDataUsedForSpecialPurpose_5>*/
	
	
		
	/** getGeneralPurposeDataUsedForSpecialPurpose_6 **/
	/**
	 * Get the general purpose data_6 used for special purpose
	 * 
	 * 
	 * @return the general purpose data_6 used for special purpose
	*/
	/*@bajDoc<getGeneralPurposeDataUsedForSpecialPurpose_6>*/public int getGeneralPurposeDataUsedForSpecialPurpose_6()
	{
		return 0;
	}/*@bajDoc</getGeneralPurposeDataUsedForSpecialPurpose_6>*/
	
	
		
	/** getGeneralPurposeDataUsedForSpecialPurpose_7 **/
	/**
	 * Get the general purpose data_7 used for special purpose
	 * 
	 * 
	 * @return the general purpose data_7 used for special purpose
	*/
	/*@bajDoc<getGeneralPurposeDataUsedForSpecialPurpose_7>*/public int getGeneralPurposeDataUsedForSpecialPurpose_7()
	{
		return 0;
	}/*@bajDoc</getGeneralPurposeDataUsedForSpecialPurpose_7>*/
	
	
		
	/** getReceiveStartDelay **/
	/**
	 * Get the receive start delay
	 * 
	 * 
	 * @return the receive start delay
	*/
	/*@bajDoc<getReceiveStartDelay>*/public int getReceiveStartDelay()
	{
		return 90;
	}/*@bajDoc</getReceiveStartDelay>*/
	
	
		
	/** getReceiveEndDelay **/
	/**
	 * Get the receive end delay
	 * 
	 * 
	 * @return the receive end delay
	*/
	/*@bajDoc<getReceiveEndDelay>*/public int getReceiveEndDelay()
	{
		return 0;
	}/*@bajDoc</getReceiveEndDelay>*/
	
	
		
	/** getInterminateTime **/
	/** 
	 * Get the interminate time
	 * 
	 * 
	 * @return the interminate time
	 */
	/*@bajDoc<getInterminateTime>*/public int getInterminateTime()
	{
		return 240;
	}/*@bajDoc</getInterminateTime>*/
		
	
	/** getMinimumInterpacketTime **/
	/**
	 * Get the minimum interpacket time
	 * 
	 * 
	 * @return the minimum interpacket time 
	*/
	/*@bajDoc<getMinimumInterpacketTime>*/public int getMinimumInterpacketTime()	
	{
		return 0;
	}/*@bajDoc</getMinimumInterpacketTime>*/
	
	
	    
	/** getPreambleLength **/    
	/**
	 * Get the preamble length
	 * 
	 * 
	 * @return the preamble length
	*/
	/*@bajDoc<getPreambleLength>*/public int getPreambleLength()
	{
		return 0;
	}/*@bajDoc</getPreambleLength>*/
	
	
	/** getTurnAroundTime **/
	/**
	 * Get the turn around time
	 * 
	 * 
	 * @return the turn around time
	*/
	/*@bajDoc<getTurnAroundTime>*/public int getTurnAroundTime()
	{
		return 0;
	}/*@bajDoc</getTurnAroundTime>*/
	
	
	/** getMissedPreambleTime **/
	/**
	 * Get the missed preamble time
	 * 
	 * 
	 * @return the missed preamble time
	*/
	/*@bajDoc<getMissedPreambleTime>*/public int getMissedPreambleTime()
	{
		return 40;
	}/*@bajDoc</getMissedPreambleTime>*/
	
	
	/** getPacketQualificationTime **/
	/**
	 * Get the packet qualification time
	 *  
	 * 
	 * @return the packet qualification time
	*/
	/*@bajDoc<getPacketQualificationTime>*/public int getPacketQualificationTime()
	{
		return 40;
	}/*@bajDoc</getPacketQualificationTime>*/
	
	
	/** doesRawDataOverridesTimingValues **/
	/**
	 * Get whether Raw Data Overrides the Timing Values or not
	 * 
	 * 
	 * @return 0: No
	 *         1: Yes
	*/
	/*@bajDoc<doesRawDataOverridesTimingValues>*/public int doesRawDataOverridesTimingValues()
	{
		return 1;
	}/*@bajDoc</doesRawDataOverridesTimingValues>*/
	
	
	
	/** getRawDataClockRate **/
	/**
	 * Get the raw data clock rate
	 * 
	 * 
	 * @return the raw data clock rate
	*/
	/*@bajDoc<getRawDataClockRate>*/public int getRawDataClockRate()
	{
		return 5;
	}/*@bajDoc</getRawDataClockRate>*/
	
	
	
	/** getRawDataBytesForCommunicationParameter_1 **/
	/**
	 * 
	 * Get the first raw data byte for communication parameter
	 * 
	 * @return the first raw data byte for communication parameter
	*/
	/*@bajDoc<getRawDataBytesForCommunicationParameter_1>*/public int getRawDataBytesForCommunicationParameter_1()
	{
		return 8;
	}/*@bajDoc</getRawDataBytesForCommunicationParameter_1>*/
	
		
	/** getRawDataBytesForCommunicationParameter_2 **/
	/**
	 * Get the second raw data byte for communication parameter
	 * 
	 * 
	 * @return the second raw data byte for communication parameter
	*/
	/*@bajDoc<getRawDataBytesForCommunicationParameter_2>*/public int getRawDataBytesForCommunicationParameter_2()
	{
		return 5;
	}/*@bajDoc</getRawDataBytesForCommunicationParameter_2>*/
	
	
		
	/** getRawDataBytesForCommunicationParameter_3 **/
	/**
	 * Get the third raw data byte for communication parameter
	 * 
	 * 
	 * @return the third raw data byte for communication parameter
	 */
	/*@bajDoc<getRawDataBytesForCommunicationParameter_3>*/public int getRawDataBytesForCommunicationParameter_3()
	{
		return 12;
	}/*@bajDoc</getRawDataBytesForCommunicationParameter_3>*/
	
	
		
	/** getRawDataBytesForCommunicationParameter_4 **/
	/**
	 * Get the fourth raw data byte for communication parameter
	 * 
	 * 
	 * @return the fourth raw data byte for communication parameter
	*/
	/*@bajDoc<getRawDataBytesForCommunicationParameter_4>*/public int getRawDataBytesForCommunicationParameter_4()
	{
		return 14;
	}/*@bajDoc</getRawDataBytesForCommunicationParameter_4>*/
	
	
		
	/** getRawDataBytesForCommunicationParameter_5 **/
	/**
	 * Get the fifth raw data byte for communication parameter
	 * 
	 * 
	 * @return the fifth raw data byte for communication parameter
	*/
	/*@bajDoc<getRawDataBytesForCommunicationParameter_5>*/public int getRawDataBytesForCommunicationParameter_5()
	{
		return 15;
	}/*@bajDoc</getRawDataBytesForCommunicationParameter_5>*/
	
		
	/** getSelfDocumentaryString **/
	/**
	 * Get the Self Documentary String
	 * 
	 * @param stringType_p String Type
	 *       1: Device Ownership String
	 *       2: Installation Location String
	 * @return Self Documentary String according to String Type
	*/
	/*@bajDoc<getSelfDocumentaryString>*/public String getSelfDocumentaryString(int stringType_p)
	{
		String output = null;
		switch(stringType_p)
		{
		case 1:
			output = strings[11];
			break;
		case 2:
			output = strings[10];
			break;
		default:
			output = strings[11];
	}
			
		return output;
	}/*@bajDoc</getSelfDocumentaryString>*/
	
	
	/** getNumberOfMessageTag **/
	/**
	 * Get the number of message tag
	 * 
	 * 
	 * @return the number of message tag
	*/
	/*@bajDoc<getNumberOfMessageTag>*/public int getNumberOfMessageTag()
	{
		return 1;
	}/*@bajDoc</getNumberOfMessageTag>*/
	
	
	/** getMsgTagHeader **/
	/**
	 * Get every message tag name
	 * @param MsgTagNumber - order number of message tag
	 * @return Message Tag Header
	*/
	/*@bajDoc<getMsgTagHeader>*/public String[] getMsgTagHeader(int MsgTagNumber)
	{
		String[] output;
		
		output = new String[] {strings[1]};
		return output;
	}/*@bajDoc</getMsgTagHeader>*/
	
	
	/** getMsgTagData **/
	/**
	 * Get every message tag data
	 * 
	 * 
	 * @return the message tag data
	*/
	/*@bajDoc<getMsgTagData>*/public String[] getMsgTagData(int MsgTagDataNum)
	{
		String[] output;
		
		output = new String[] {strings[0]};
		
		return output;
	}/*@bajDoc</getMsgTagData>*/
	
	
	/** checkIfMandatoryNCI **/
	/**
	 * Check if the NCI value should be supported mandatorily by the device
	 * 
	 * @return Whether NCI Value should be Supported Mandatorily by the Device 
	*/
	/*@bajDoc<checkIfMandatoryNCI>*/public boolean checkIfMandatoryNCI(int usrpValue)
	{
		boolean flag = false;
		int[] mndNciArr = {7, 11, 16, 17, 18};
		for(int i = 0; i < mndNciArr.length ; i++)
		{
			if(mndNciArr[i] == usrpValue)
			{
				flag = true;
				break;
			}
		}
		return flag;
	}/*@bajDoc</checkIfMandatoryNCI>*/
	
	
	/** getDefaultValues **/
	/**
	 * Fill the value for the mandatory NCIs
	 * 
	 *  @param usrpValue_p NCI number: 7, 11, 16, 17 or 18
	 * 
	 * @return output value, null for any other NCI number
	 * 
	*/
	/*@bajDoc<getDefaultValues>*/public String[] getDefaultValues(int usrpValue_p)
	{
		String[] text13 = {strings[13]};
		String[] output = null;		
		String[] text14 = {strings[14]};
		String[] text12 = {strings[12]};
		
		if(usrpValue_p == 7)
		{
			output = text13;
		}
		else if(usrpValue_p == 11)
		{
			output = text14;
		}
		else if(usrpValue_p == 16)
		{
			output = text12;
		}
		else if(usrpValue_p == 17)
		{
			output = text13;
		}
		else if(usrpValue_p == 18)
		{
			output = text13;
		}
		
		return output;
	}/*@bajDoc</getDefaultValues>*/
	
	
	/** getNumberOfFileSection **/
	/**
	 * Get the number of file section
	 * 
	 * 
	 * @return the number of file section
	*/
	/*@bajDoc<getNumberOfFileSection>*/public int getNumberOfFileSection()
	{
		return 3;
	}/*@bajDoc</getNumberOfFileSection>*/
	
	
	/** getFileName **/
	/**
	 * Get the file name
	 * 
	 * @param FileSectionNum - The order number of file section
	 * 
	 * @return the File Name in accordance with the FileSectionNum
	*/
	/*@bajDoc<getFileName>*/public String getFileName(int FileSectionNum)
	{
		String[] Temp_3 = {strings[9],strings[7],strings[8]};
		return Temp_3[FileSectionNum];
	}/*@bajDoc</getFileName>*/
	
	
	/** getFileIndex **/
	/**
	 * This method will get the order in accordance with the file section
	 * 
	 * @param fileSectionRefNmr_p the file section number
	 * 
	 * @return file index
	*/
	/*@bajDoc<getFileIndex>*/public int getFileIndex(int fileSectionRefNmr_p)
	{
		int[] Temp = {0, 1, 2};
		return Temp[fileSectionRefNmr_p];
	}/*@bajDoc</getFileIndex>*/
	
	
	/** getFileType **/
	/**
	 * This method will get the file type according to the parameter
	 * 
	 * @param fileSectionRefNmr_p - The file section number-the order number of file sections
	 * 
	 * @return get the file type  
	*/
	/*@bajDoc<getFileType>*/public int getFileType(int fileSectionRefNmr_p)
	{
		int[] Temp_1 = {2, 1, 1};
		return Temp_1[fileSectionRefNmr_p];
	}/*@bajDoc</getFileType>*/
	
	
	/** getNumberOfLinesPerFile **/
	/**
	 * This method will get the number of lines for each file
	 * 
	 * @param FileLineNum - the order number of file section
	 * 
	 * @return the number of lines in accordance with the FileLineNum
	 */
	/*@bajDoc<getNumberOfLinesPerFile>*/public int getNumberOfLinesPerFile(int FileLineNum)
	{
		int[] Temp_1 = {19,20,10};
		return Temp_1[FileLineNum];
	}/*@bajDoc</getNumberOfLinesPerFile>*/

	
	/** getFileData 
	 * 
	 * Get the file data for the each file section
	 * 
	 * @return always null, there is no data for any file section
	 * 
	*/
	/*@bajDoc<getFileData>*/public String[] getFileData(int fileSectionRefNmr_p)
	{
		return null;
	}/*@bajDoc</getFileData>*/

	/** Device status value that selects the 409 MHz settings **/
	private static final int DSB_409MHZ = 		1;
	
	/** LON XIF VERSION TYPE **/
	private static final int LON_SIMULATED =		1;
	
	/** 
	 * decodeChars
	 * 
	 * @param encoded_p encoded string
	 * 
	 * @return the characters, with the only character masked for one-character strings
	 */
	private static char[] decodeChars(String encoded_p)
    {
		char[] data = encoded_p.toCharArray();
		if(data.length == 1)
		{
			data[0] ^= 79;
		}
		return data;
    }

	
	/**
	 * decodeString
	 * 
	 * @param data_p character array containing encoded String
	 * 
	 * @return Decodes the given data array
	 */
	private static String decodeString(char[] data_p)
    {	   
		char[] data = data_p; 
		char[] key;
		key = data;
		
		for(int i = 0; i < key.length; ++i)
	    {
	  	  switch(i%5)
	  	  {
	  		  case 0:   
	  			  key[i] = (char)(data[i] ^ 87); break;
	  		  case 1:  
	  			  key[i] = (char)(data[i] ^ 77); break; 
	  		  case 2:
	  			  key[i] = (char)(data[i] ^ 114); break; 
	  		  case 3:  
	  			  key[i] = (char)(data[i] ^ 103); break;
	  		  default: 
	  			  key[i] = (char)(data[i] ^ 79);
	  	   }
	    }
	  			
	   return new String(data).intern();
		  
	}     
	
	/** loadClass
	 * 
	 * Load the class and return the classtype.
	 * 
	 * @param s String name of class
	 * @param isSlot boolean when false, the component type of the loaded class is returned
	 * 
	 * @return class type
	 */
	static Class loadClass(String s, boolean isSlot)
	{
		try
		{
			Class  c =  Class.forName(s);
			if(!isSlot)c=c.getComponentType();
			return c;
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
