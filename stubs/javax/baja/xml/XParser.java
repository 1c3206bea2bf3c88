/* Stand-in for the javax.baja host framework (not available): reads an XML document into XElem (through the JDK's
   XML parser). */
package javax.baja.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XParser
{
	public static XParser make(InputStream in)
		throws Exception
	{
		return new XParser(in);
	}

	private XParser(InputStream in) { this.in = in; }

	/** The document's root element; XException when the text is not well-formed XML. */
	public XElem parse()
		throws Exception
	{
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			f.setExpandEntityReferences(false);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder b = f.newDocumentBuilder();
			return convert(b.parse(in).getDocumentElement());
		}
		catch (org.xml.sax.SAXException e)
		{
			throw new XException(e.getMessage(), e);
		}
		finally
		{
			in.close();
		}
	}

	private static XElem convert(Element e)
	{
		XElem x = new XElem(e.getTagName());
		NamedNodeMap a = e.getAttributes();
		for (int i = 0; i < a.getLength(); i++) x.setAttr(a.item(i).getNodeName(), a.item(i).getNodeValue());
		StringBuilder text = null;
		NodeList kids = e.getChildNodes();
		for (int i = 0; i < kids.getLength(); i++)
		{
			Node k = kids.item(i);
			if (k instanceof Element) x.addContent(convert((Element)k));
			else if (k.getNodeType() == Node.TEXT_NODE || k.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				if (text == null) text = new StringBuilder();
				text.append(k.getNodeValue());
			}
		}
		if (text != null && text.toString().trim().length() > 0) x.setText(text.toString());
		return x;
	}

	private final InputStream in;
}
