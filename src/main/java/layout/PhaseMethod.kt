package layout

/** A method a phase declares, by name. */
class PhaseMethod(val name: String)
