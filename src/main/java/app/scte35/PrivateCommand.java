/*
 * Holds an SCTE-35 private command's identifier, raw bytes and PTS adjustment as immutable fields
 * and writes them to a Parcel.
 */
package app.scte35;

import android.os.Parcel;

import androidx.media3.extractor.metadata.scte35.SpliceCommand;

/**
 * SCTE-35 private_command (command type 255): the owner's identifier and its bytes.
 */
public final class PrivateCommand extends SpliceCommand {
    public final long identifier;
    public final byte[] commandBytes;
    public final long ptsAdjustment;

    public PrivateCommand(long identifier, byte[] commandBytes, long ptsAdjustment) {
        this.identifier = identifier;
        this.commandBytes = commandBytes;
        this.ptsAdjustment = ptsAdjustment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ptsAdjustment goes first, ahead of the identifier, unlike the constructor's order; a
        // reader must follow this write order.
        dest.writeLong(ptsAdjustment);
        dest.writeLong(identifier);
        dest.writeByteArray(commandBytes);
    }
}
