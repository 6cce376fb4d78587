// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: an id, namespace:path.
package net.minecraft.resources;

/**
 * An id, namespace:path; unlike Minecraft, this stub checks no characters and sorts by the whole
 * string, not by path first.
 */
public class ResourceLocation implements Comparable<ResourceLocation> {
	private final String namespace;
	private final String path;

	/** "namespace:path"; without a namespace, minecraft's. */
	public ResourceLocation(String id) {
		int colon = id.indexOf(':');
		this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		this.path = id.substring(colon + 1);
	}

	public ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public String m_135827_() { return namespace; }

	public String m_135815_() { return path; }

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
	}

	@Override
	public int hashCode() { return namespace.hashCode() * 31 + path.hashCode(); }

	@Override
	public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }

	@Override
	public String toString() { return namespace + ":" + path; }
}
