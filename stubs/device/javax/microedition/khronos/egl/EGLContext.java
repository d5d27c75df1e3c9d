// Device stand-in: replaces Android's EGLContext, whose EGL is native. getEGL() gives an EGL10 that
// reports one config and otherwise does nothing; the host (com.calnevan.device.Device) draws the frames.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglGetDisplay":
					return new EGLDisplay() {
					};
				case "eglChooseConfig":
					if (args[4] != null)
						((int[]) args[4])[0] = 1;
					return true;
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				case "hashCode":
					return 0;
				case "equals":
					return proxy == args[0];
				default:
					Class<?> r = method.getReturnType();
					return r == boolean.class ? (Object) Boolean.FALSE : r == int.class ? (Object) 0 : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
