/*
 * Long-click counterpart of the click listener. It holds the same five captured values and
 * forwards them, with the pressed view, to the static DivActionBinder.h.
 */
package ui.listeners;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import java.util.List;

public final class ActionLongClickListener implements View.OnLongClickListener
{
    public final Expression expression;
    public final BindingContext bindingContext;
    public final DivActionBinder actionBinder;
    public final View target;
    public final List actions;
    
    public ActionLongClickListener(final View target, final Expression expression, final BindingContext bindingContext, final DivActionBinder actionBinder, final List actions) {
        this.expression = expression;
        this.bindingContext = bindingContext;
        this.actionBinder = actionBinder;
        this.target = target;
        this.actions = actions;
    }
    
    @Override
    public final boolean onLongClick(final View view) {
        // The boolean from DivActionBinder.h is returned unchanged. True marks the long press as
        // consumed; false lets the platform go on to deliver a normal click.
        return DivActionBinder.h(this.expression, this.bindingContext, this.actionBinder, this.target, this.actions, view);
    }
}
