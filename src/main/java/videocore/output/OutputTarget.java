package videocore.output;

import videocore.extractor.MediaOutput;

/**
 * The output a forwarding MediaOutput hands everything on to.
 */
public interface OutputTarget extends MediaOutput {
}
