/*
 * Click listener that captures an expression, binding context, action binder, target view and raw
 * action list at construction. On every click it passes all five, plus the view that was clicked,
 * to the static DivActionBinder.c and adds nothing of its own.
 */
package ui.listeners;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener
{
    public final Expression expression;
    public final BindingContext bindingContext;
    public final DivActionBinder actionBinder;
    public final View target;
    /**
     * Raw List: the element type is not checked here, and the list is handed to the binder
     * unchanged.
     */
    public final List actions;
    
    public ActionClickListener(final View target, final Expression expression, final BindingContext bindingContext, final DivActionBinder actionBinder, final List actions) {
        this.expression = expression;
        this.bindingContext = bindingContext;
        this.actionBinder = actionBinder;
        this.target = target;
        this.actions = actions;
    }
    
    @Override
    public final void onClick(final View view) {
        DivActionBinder.c(this.expression, this.bindingContext, this.actionBinder, this.target, this.actions, view);
    }
}
