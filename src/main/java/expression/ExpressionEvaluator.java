/*
 * Wraps one jeval Evaluator and exposes its function and variable maps as fields taken at
 * construction. A caller clears them with initCache or initVariables, fills the maps, and then
 * calls evaluate.
 */
package expression;

import java.util.Map;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;

/**
 * jeval's evaluator with its function and variable tables open, so a caller can reset and fill them itself.
 * Variables are written #{name} in an expression; a true comparison gives "1.0", a false one "0.0".
 */
public final class ExpressionEvaluator {
    private final Evaluator evaluator = new Evaluator();
    /** The functions; cleared, then refilled by initCache. */
    public final Map cache = evaluator.getFunctions();
    @SuppressWarnings("unchecked")
    public final Map<String, String> variables = evaluator.getVariables();

    public void initCache() {
        evaluator.clearFunctions();
    }

    public void initVariables() {
        evaluator.clearVariables();
    }

    /** Throws IllegalArgumentException for a name jeval can't take as a variable. */
    public void validateName(String name) {
        // The result of isValidName is not used; a bad name shows up only as the exception.
        evaluator.isValidName(name);
    }

    public String evaluate(String expression, boolean keepQuotes) throws EvaluationException {
        // With variables holding x = "2", "#{x} > 1" gives "1.0"; a malformed expression throws
        // EvaluationException.
        return evaluator.evaluate(expression, keepQuotes, true);
    }
}
