/*
 * Created once when the class loads and shared by every caller, so one user's reset clears
 * whatever another had filled in.
 */
package evaluation;

import expression.ExpressionEvaluator;

/**
 * The one expression evaluator the analytics rules share; users reset it before each use.
 */
public final class EvaluatorHolder {
    public static final ExpressionEvaluator evaluator = new ExpressionEvaluator();
}
