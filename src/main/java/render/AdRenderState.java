package render;

/** Render data that the mediation hands to a network adapter with each ad it creates. */
public class AdRenderState {
}
