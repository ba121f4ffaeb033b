/*
 * Two points in page loading; DOCUMENT_START is declared first, with ordinal 0.
 */
package webscript;

/** When an injected script runs: as the document starts, or once its DOM has been parsed. */
public enum ScriptTiming {
    DOCUMENT_START,
    DOM_CONTENT_LOADED
}
