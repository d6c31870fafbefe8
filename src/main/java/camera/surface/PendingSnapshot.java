/*
 * Holds an immutable snapshot request made up of a JPEG quality, a rotation in degrees and the
 * completion object it carries. equals, hashCode and toString are value-based and use those three
 * fields.
 */
package camera.surface;

import app.concurrent.FutureBridge;

/**
 * A request for a JPEG snapshot, paired with the JPEG quality and rotation degrees.
 */
public final class PendingSnapshot extends FrameProcessor.SnapshotRequest {
    public final int jpegQuality;
    public final int rotationDegrees;
    public final FutureBridge.Completion<Void> completer;

    public PendingSnapshot(int jpegQuality, int rotationDegrees, FutureBridge.Completion<Void> completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @Override
    public FutureBridge.Completion<Void> getCompleter() {
        return this.completer;
    }

    @Override
    public int getJpegQuality() {
        return this.jpegQuality;
    }

    @Override
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts any SnapshotRequest, not only a PendingSnapshot, and compares through the
        // getters, so other implementations holding equal values count as equal.
        if (obj != this) {
            if (obj instanceof FrameProcessor.SnapshotRequest) {
                FrameProcessor.SnapshotRequest other = (FrameProcessor.SnapshotRequest) obj;
                // completer must be non-null here, because its equals is called on it directly.
                if (this.jpegQuality == other.getJpegQuality() && this.rotationDegrees == other.getRotationDegrees() && this.completer.equals(other.getCompleter())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and XORs in the next field at each step, so field order affects
        // the hash; it uses the same three values as equals, which keeps the two consistent.
        return ((((this.jpegQuality ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.completer.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingSnapshot{jpegQuality=");
        sb.append(this.jpegQuality);
        sb.append(", rotationDegrees=");
        sb.append(this.rotationDegrees);
        sb.append(", completer=");
        sb.append(this.completer);
        sb.append("}");
        return sb.toString();
    }
}
