/*
 * Pairs a log tag with a changeable list of pending forms, which starts empty.
 */
package adloading;

import java.util.ArrayList;
import java.util.Collection;

import adforms.AdForm;

/**
 * An ads element and the forms it still waits on; tag names it in the log.
 */
public class AdsElement {
    public final String tag;
    public final Collection<AdForm> pendingForms = new ArrayList<>();

    public AdsElement(String tag) {
        this.tag = tag;
    }
}
