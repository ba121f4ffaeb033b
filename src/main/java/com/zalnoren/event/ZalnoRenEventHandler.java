/*
 * Binds one reflectively found method to one target object so that events can be delivered by
 * calling it. Construction checks the pair, makes the method accessible and precomputes the hash.
 * A failure during construction is logged and only marks the handler invalid. handleEvent and
 * getHandleEvent both invoke the method with the event: the first logs and swallows exceptions
 * thrown inside it, and the second returns the method's result or null. Equality and hashing both
 * use the method and the target, so two handlers for the same object and method match in sets and
 * maps.
 */
package com.zalnoren.event;

import com.zalnoren.util.debug.ZalnoRenDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public class ZalnoRenEventHandler {
    private Object mTarget;

    private Method mMethod;

    /**
     * When construction fails before the hash is computed, this stays 0.
     */
    private int mHashCode;

    private boolean mValid = true;

    public ZalnoRenEventHandler(Object target, Method method) {
        // Bad arguments throw inside this try, so they are only logged. mTarget and mMethod stay
        // null and the handler is invalid.
        try {
            if (target == null)
                throw new NullPointerException("EventHandler target cannot be null.");
            if (method == null)
                throw new NullPointerException("EventHandler method cannot be null.");

            mTarget = target;
            mMethod = method;
            mMethod.setAccessible(true);

            final int prime = 31;
            // Example: with method hash m and target hash t, this gives 31 * (31 + m) + t. It is
            // computed once because this class never reassigns the method or the target.
            mHashCode = prime + method.hashCode();
            mHashCode = prime * mHashCode + target.hashCode();
        } catch (Exception ex) {
            ZalnoRenDebug.LogE("ZalnoRenEventHandler=" + ex.getMessage());
            mValid = false;
        }
    }

    public ZalnoRenEventHandler(Object target, String methodName) {
        try {
            if (target == null)
                throw new NullPointerException("EventHandler target cannot be null.");
            if (methodName == null || methodName.isEmpty())
                throw new NullPointerException("EventHandler method cannot be null.");

            // getDeclaredMethod finds only methods declared on the exact class, not inherited
            // ones, taking a ZalnoRenEvent. NoSuchMethodException is logged and leaves the handler
            // invalid.
            final Method method = target.getClass().getDeclaredMethod(methodName, ZalnoRenEvent.class);

            mTarget = target;
            mMethod = method;
            mMethod.setAccessible(true);

            final int prime = 31;
            mHashCode = prime + method.hashCode();
            mHashCode = prime * mHashCode + target.hashCode();
        } catch (Exception ex) {
            ZalnoRenDebug.LogE("ZalnoRenEventHandler=" + ex.getMessage());
            mValid = false;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final ZalnoRenEventHandler other = (ZalnoRenEventHandler) obj;
        // Targets are compared by identity, not by equals. Two invalid handlers, both with a null
        // method and a null target, compare equal.
        return Objects.equals(mMethod, other.mMethod) && mTarget == other.mTarget;
    }

    public Object getHandleEvent(Object event) {
        // An invalid handler throws IllegalStateException here, before any call is made.
        if (!mValid)
            throw new IllegalStateException(toString() + " has been invalidated and can no longer handle events.");
        try {
            // If the event's type does not fit the method's parameter, invoke throws
            // IllegalArgumentException, which is not caught in this method.
            return mMethod.invoke(mTarget, event);
        } catch (IllegalAccessException e) {
            // setAccessible(true) already ran in the constructor, so an access failure here is
            // unexpected and surfaces as an AssertionError.
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            // An exception thrown inside the target method is dropped and becomes a null result.
            // Only an Error propagates.
            return null;
        }
    }

    public void handleEvent(Object event) {
        try {
            // The try catches only the two reflection exceptions, so this IllegalStateException
            // reaches the caller.
            if (!mValid)
                throw new IllegalStateException(toString() + " has been invalidated and can no longer handle events.");

            mMethod.invoke(mTarget, event);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // The exception is logged with the event, target and method, then swallowed. An Error
            // still propagates.
            ZalnoRenDebug.LogE("love_common", "handleEvent error=" + e.getMessage() + "; event=" + event.toString() + ";Target=" + mTarget.toString() + ";Method=" + mMethod.toString());
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
        }
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    public void invalidate() {
        // This cannot be undone. Afterwards, both invoke methods throw IllegalStateException.
        mValid = false;
    }

    public boolean isValid() {
        return mValid;
    }

    @Override
    public String toString() {
        // A handler whose construction failed prints "[EventHandler null]".
        return "[EventHandler " + mMethod + "]";
    }
}
