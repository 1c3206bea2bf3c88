/*
 * Checks two tree models of the nv user interface: the rows an ApplicationNvNode builds from an
 * NVI's fields, and the rows a MandatoryFixedNvModel.Node builds from a MandatoryNVWrapper. The
 * first test mounts a point and an NVI in one component space so a handle ord can be resolved,
 * then reads the point columns 5 to 7 of each field row. The second compares a node made from a
 * type name with one made from a device's network variable.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.MandatoryNVWrapper;
import java.util.List;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import org.junit.jupiter.api.Test;

/**
 * Job 22-23, the parts that load without the nv manager view (its class initialiser throws, and it holds the nv type
 * labels and the listeners' way in): the nv tree's point columns and the mandatory and fixed list's type and category.
 */
class NvManagerViewTest
{
	@Test
	void fieldRowShowsNameValueAndUnitOfItsBoundPoint()
	{
		// Mounting the root in a space gives the point a handle, so the ord from
		// point.getHandleOrd() names a component the node can resolve.
		BComponentSpace space = new BComponentSpace("station");
		BComponent root = new BComponent();
		space.setRootComponent(root);
		BInputPoint point = new BInputPoint();
		point.setInternalUnitName("degC");
		root.add("roomTemp", point);
		// Every dynamic slot becomes a field in the order added, so fields[0] to fields[3] match
		// the four add calls below.
		BXL10NextGenNvi nv = new BXL10NextGenNvi()
		{
			public Property[] getFields()
			{
				return getDynamicPropertiesArray();
			}
		};
		root.add("nvA", nv);
		nv.add("ordField", point.getHandleOrd());
		nv.add("pointField", new BInputPoint());
		nv.add("valueField", BLonFloat.make(1));
		// A slot path that exists nowhere: the ord resolves to nothing and its row is expected to
		// show empty point columns.
		nv.add("lostField", BOrd.make("station:|slot:/gone"));

		ApplicationNvNode node = new ApplicationNvNode(null, "nvA", nv);
		ApplicationNvNode[] fields = node.getAllChilds();
		// Column 5 is the point's slot name, column 6 its value and column 7 the internal unit
		// name set above.
		assertEquals(List.of("roomTemp", point.getPointValue(), "degC"),
			List.of(fields[0].getValueAt(5), fields[0].getValueAt(6), fields[0].getValueAt(7)), "point referred to by ord");
		// When the field slot holds the point itself, column 5 shows that slot's name.
		assertEquals("pointField", fields[1].getValueAt(5), "point held by the field");
		assertEquals("", fields[2].getValueAt(5), "plain value");
		assertEquals("", fields[3].getValueAt(5), "ord to nothing");
		assertEquals("", node.getValueAt(5), "the nv row itself");
	}

	@Test
	void mandatoryNvShowsItsTypeAndTheGroupItIsListedUnder()
	{
		// Built from a type name string: columns 0, 1 and 2 give the nv name, that type name and
		// the group passed last.
		MandatoryFixedNvModel.Node fromXml = new MandatoryFixedNvModel.Node(null, "nviA",
			new MandatoryNVWrapper("SNVT_switch", "nviA", null), "group");
		assertEquals(List.of("nviA", "SNVT_switch", "group"),
			List.of(fromXml.getValueAt(0), fromXml.getValueAt(1), fromXml.getValueAt(2)));

		// Built from a device network variable, column 1 gives that object's Niagara type name
		// instead of an SNVT name.
		MandatoryFixedNvModel.Node onDevice = new MandatoryFixedNvModel.Node(null, "nviB",
			new MandatoryNVWrapper(new BNetworkVariable()), "group");
		assertEquals(BNetworkVariable.TYPE.getTypeName(), onDevice.getValueAt(1), "the device's LON object");
	}
}
