// Device stand-in: a GL20 that draws nothing, for the tests. Ids come from a counter; compile, link,
// validate and framebuffer checks pass; the maximum texture size is 4096.
package com.calnevan.device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.graphics.GL20;

public class NoGL {
	public static GL20 create() {
		final AtomicInteger ids = new AtomicInteger(1);
		return (GL20) Proxy.newProxyInstance(NoGL.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> r = method.getReturnType();
					if (name.startsWith("glGen") || name.startsWith("glCreate")) {
						if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
							IntBuffer b = (IntBuffer) args[1];
							for (int i = 0; i < (Integer) args[0]; i++)
								b.put(b.position() + i, ids.getAndIncrement());
							return null;
						}
						return r == int.class ? ids.getAndIncrement() : null;
					}
					if (name.equals("glCheckFramebufferStatus"))
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") || name.equals("glGetIntegerv")) {
						IntBuffer b = (IntBuffer) args[args.length - 1];
						int pname = (Integer) args[args.length - 2];
						// Each other queried value reads 1, so every compile, link and validate
						// status passes, unlike a real GL, which reports the driver's result.
						b.put(b.position(), pname == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : pname == GL20.GL_ACTIVE_UNIFORMS
								|| pname == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
						return null;
					}
					if (name.equals("glGetString"))
						return "OpenGL ES 2.0 stand-in";
					if (name.endsWith("InfoLog"))
						return "";
					if (name.equals("hashCode"))
						return 0;
					if (name.equals("equals"))
						return proxy == args[0];
					if (name.equals("toString"))
						return "NoGL";
					if (r == boolean.class)
						return Boolean.FALSE;
					if (r == int.class)
						return 0;
					return r == float.class ? (Object) 0f : null;
				});
	}
}
