/*
 * Pairs a ProcessingEdge with a list of output configs as one node input. The constructor rejects
 * a null edge, and equality, hashing and printing all use both fields.
 */
package camera.surface;

import camera.util.OutputConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of a {@link ProcessorNode}: a surface edge together with its output configs.
 */
public final class SurfaceEdgeInput extends ProcessorNode.Input {
    public final ProcessingEdge surfaceEdge;
    public final ArrayList outConfigs;

    public SurfaceEdgeInput(ProcessingEdge surfaceEdge, ArrayList outConfigs) {
        // Only surfaceEdge is checked for null; outConfigs is stored as given without a copy, so
        // later changes to that list show through getOutConfigs.
        if (surfaceEdge != null) {
            this.surfaceEdge = surfaceEdge;
            this.outConfigs = outConfigs;
        } else {
            throw new NullPointerException("Null surfaceEdge");
        }
    }

    @Override
    public final List<OutputConfig> getOutConfigs() {
        return this.outConfigs;
    }

    @Override
    public final ProcessingEdge getSurfaceEdge() {
        return this.surfaceEdge;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Accepts any ProcessorNode.Input and compares through its getters, so the config
            // lists are compared element by element with List.equals.
            if (obj instanceof ProcessorNode.Input) {
                ProcessorNode.Input other = (ProcessorNode.Input) obj;
                if (this.surfaceEdge.equals(other.getSurfaceEdge()) && this.outConfigs.equals(other.getOutConfigs())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the edge hash first and the list hash second with the multiplier 1000003, using
        // the same two fields as equals.
        return ((this.surfaceEdge.hashCode() ^ 1000003) * 1000003) ^ this.outConfigs.hashCode();
    }

    @Override
    public final String toString() {
        return "In{" + "surfaceEdge=" + this.surfaceEdge + ", outConfigs=" + this.outConfigs + "}";
    }
}
