/* Stand-in for the javax.baja host framework (not available): a context holding facets. */
package javax.baja.sys;

public class BasicContext
	implements Context
{
	public BasicContext() { this(BFacets.NULL); }

	public BasicContext(BFacets facets) { this.facets = facets == null ? BFacets.NULL : facets; }

	public BFacets getFacets() { return facets; }

	public BObject getFacet(String name) { return facets.get(name); }

	private final BFacets facets;
}
