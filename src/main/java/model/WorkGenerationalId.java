/*
 * Value key for one run of a work spec: equality and hashing use both the spec id and the
 * generation, so the same spec at its next generation is a different map key.
 */
package model;

import common.WorkKey;

/** A work spec's id with the generation of its current run; equal ids name the same run. */
public final class WorkGenerationalId extends WorkKey {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        // A null workSpecId throws NullPointerException here and in hashCode.
        return other instanceof WorkGenerationalId && workSpecId.equals(((WorkGenerationalId) other).workSpecId)
                && generation == ((WorkGenerationalId) other).generation;
    }

    @Override
    public int hashCode() {
        // Example: an id whose hash is h with generation 2 hashes to 31*h + 2.
        return 31 * workSpecId.hashCode() + generation;
    }
}
