package com.tcs.mastercraft.mctype;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Reads and writes the fields of an object by name. A field is read through its public getter
 * (getX, or isX for a boolean) and written through its public setter (setX taking the field's
 * type) when the class has one, so the class's own rules run; otherwise the field is accessed
 * directly.
 */
public class GetterSetter {

	/**
	 * Returns the fields that make up the state of an object of the given class: those declared
	 * in the class and in its superclasses below Object, leaving out static, transient and final
	 * fields.
	 */
	public static Field[] getAllDeclaredFields(Class<?> cls) {
		ArrayList<Field> fields = new ArrayList<Field>();
		// Stops before Object, so its fields never count. Superclass fields follow the subclass's
		// fields in the result.
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Final fields are left out here as in MCPureJavaReflectionProvider.
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
						&& !Modifier.isFinal(modifiers)) {
					fields.add(field);
				}
			}
		}
		return fields.toArray(new Field[fields.size()]);
	}

	/**
	 * Returns the field of the given name declared in the class or in one of its superclasses.
	 * @throws NoSuchFieldException when no such field exists
	 */
	public static Field getDeclaredField(Class<?> cls, String fieldName) throws NoSuchFieldException {
		// Searches from the class upward, so a field declared in a subclass hides one of the same
		// name above it. Private superclass fields are found too.
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(cls.getName() + "." + fieldName);
	}

	/**
	 * Returns the value of the named field of obj.
	 */
	public static Object get(Object obj, String fieldName) throws Exception {
		Field field = getDeclaredField(obj.getClass(), fieldName);
		// Only primitive boolean uses "is"; a Boolean field uses "get".
		String prefix = (field.getType() == boolean.class) ? "is" : "get";
		Method getter = findMethod(obj.getClass(), prefix + capitalize(fieldName));
		// The getter is used only when its return type equals the field's type exactly. Otherwise
		// the field is read directly.
		if (getter != null && getter.getReturnType() == field.getType()) {
			return getter.invoke(obj);
		}
		field.setAccessible(true);
		return field.get(obj);
	}

	/**
	 * Sets the named field of obj to value (a boxed value for a primitive field).
	 */
	public static void set(Object obj, String fieldName, Object value) throws Exception {
		Field field = getDeclaredField(obj.getClass(), fieldName);
		// The setter must take exactly the field's type. For example, setX(Object) for an int
		// field is not found.
		Method setter = findMethod(obj.getClass(), "set" + capitalize(fieldName), field.getType());
		if (setter != null) {
			setter.invoke(obj, value);
			return;
		}
		field.setAccessible(true);
		field.set(obj, value);
	}

	/**
	 * Returns the public method of the given name and parameter types, or null if there is none.
	 */
	private static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
		try {
			// getMethod finds only public methods, inherited ones included.
			return cls.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static String capitalize(String name) {
		// "amount" becomes "Amount". An empty name fails on charAt(0).
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
