/* Stand-in for the javax.baja host framework (not available): extra information passed along a call
   (facets, and well-known contexts such as copying). */
package javax.baja.sys;

public interface Context
{
	BFacets getFacets();

	BObject getFacet(String name);

	Context NULL = new BasicContext(BFacets.NULL);
	Context copying = new BasicContext(BFacets.NULL);
	Context decoding = new BasicContext(BFacets.NULL);
	Context commit = new BasicContext(BFacets.NULL);
}
