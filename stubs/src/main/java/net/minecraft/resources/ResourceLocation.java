// Stand-in for Minecraft's ResourceLocation: only what the welvevo mod calls.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace, path;

    public ResourceLocation(String namespace, String path) {
        // Bad characters throw IllegalArgumentException in this stub, where Minecraft throws its
        // own ResourceLocationException.
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Invalid resource location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }
    public ResourceLocation(String id) { // "ns:path"; no namespace means "minecraft"
        this(id.indexOf(':') > 0 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static ResourceLocation m_135820_(String id) { // tryParse
        try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; }
    }

    public String m_135827_() { return namespace; } // getNamespace
    public String m_135815_() { return path; } // getPath

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
