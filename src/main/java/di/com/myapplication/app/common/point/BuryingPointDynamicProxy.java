/*
 * InvocationHandler that replays each proxied call on the wrapped IBuryingPoint with the same
 * method and arguments, and returns its result.
 */
package di.com.myapplication.app.common.point;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards every analytics call to the real backend, which sees the call as if made directly.
 */
public class BuryingPointDynamicProxy implements InvocationHandler {
    private final IBuryingPoint mTarget;

    public BuryingPointDynamicProxy(IBuryingPoint target) {
        mTarget = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(mTarget, args);
        } catch (InvocationTargetException e) {
            // Rethrows the backend's own exception; if it stayed wrapped, the proxy would surface
            // it as an UndeclaredThrowableException.
            throw e.getCause();
        }
    }
}
