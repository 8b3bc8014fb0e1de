/*
 * Immutable holder for two groups of mesh primitives and a layer number. shared is true only when
 * both groups are the same object by reference, even if two distinct groups hold equal contents.
 */
package app.core.common.shared.support.internal;

public final class ModelPayload {
    public final MeshGroup primary;
    public final MeshGroup secondary;
    public final int layer;
    public final boolean shared;

    public static final class MeshGroup {
        public final MeshPrimitive[] meshes;

        public MeshGroup(MeshPrimitive... meshes) {
            this.meshes = meshes;
        }
    }

    public static final class MeshPrimitive {
        public final int primitiveType;
        public final float[] uvs;
        public final float[] positions;
        public final int index;

        public MeshPrimitive(int primitiveType, float[] uvs, float[] positions, int index) {
            this.primitiveType = primitiveType;
            // Requires uvs.length * 2 == positions.length * 3, so 6 uvs need 4 positions. The
            // lengths are widened to long so the products cannot overflow int.
            KotlinIntrinsics.check(((long) uvs.length) * 2 == ((long) positions.length) * 3);
            this.uvs = uvs;
            this.positions = positions;
            this.index = index;
        }
    }

    public ModelPayload(MeshGroup primary, MeshGroup secondary, int layer) {
        this.primary = primary;
        this.secondary = secondary;
        this.layer = layer;
        this.shared = primary == secondary;
    }

    public ModelPayload() {
        throw null;
    }
}
