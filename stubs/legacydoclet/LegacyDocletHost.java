/*
 * Stands in for the javadoc tool of JDK 12 and before, which ran doclets written against the
 * com.sun.javadoc API (public static boolean start(RootDoc)). This is a doclet for JDK 17's own
 * javadoc: it gives the run's elements to such a doclet, named by -legacydoclet, the way the old
 * tool gave them to a doclet without languageVersion(): generic types erased, enums as classes.
 * fields(), constructors(), methods() and innerClasses() return the members the run includes;
 * for a class outside the run (a library class) they return all its members, as a -private run
 * of the old tool did.
 *
 * javadoc -doclet legacydoclet.LegacyDocletHost -docletpath <classpath> -legacydoclet <class>
 *         -sourcepath <dir> -private <packages>
 */
package legacydoclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.javadoc.Type;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;

import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;

public class LegacyDocletHost implements Doclet {

	private static DocletEnvironment env;

	private Reporter reporter;

	private String legacyDoclet;

	public void init(Locale locale, Reporter reporter) {
		this.reporter = reporter;
	}

	public String getName() {
		return "LegacyDocletHost";
	}

	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latest();
	}

	public Set<? extends Option> getSupportedOptions() {
		return Collections.singleton(new Option() {
			public int getArgumentCount() { return 1; }
			public String getDescription() { return "the com.sun.javadoc doclet to run"; }
			public Kind getKind() { return Kind.STANDARD; }
			public List<String> getNames() { return Arrays.asList("-legacydoclet"); }
			public String getParameters() { return "<class>"; }
			public boolean process(String option, List<String> arguments) {
				legacyDoclet = arguments.get(0);
				return true;
			}
		});
	}

	/** Calls start(RootDoc) of the old doclet; what it throws is reported as an error of the run. */
	public boolean run(DocletEnvironment environment) {
		env = environment;
		RootDoc root = new RootDoc() {
			public ClassDoc[] classes() {
				return ElementFilter.typesIn(env.getIncludedElements()).stream().map(Doc::new).toArray(Doc[]::new);
			}
			public ClassDoc classNamed(String qualifiedName) {
				return doc(env.getElementUtils().getTypeElement(qualifiedName));
			}
		};
		try {
			return (Boolean) Class.forName(legacyDoclet).getMethod("start", RootDoc.class).invoke(null, root);
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			cause.printStackTrace();
			reporter.print(Diagnostic.Kind.ERROR, "doclet " + legacyDoclet + " failed: " + cause);
			return false;
		}
	}

	/**
	 * Every call makes a new Doc, and Doc does not override equals or hashCode. Two lookups of one
	 * class therefore neither compare equal nor share a map key in this stub. The old tool kept
	 * one ClassDoc per class.
	 */
	private static Doc doc(Element e) {
		return e == null ? null : new Doc(e);
	}

	/** A class, package, field, constructor, method or parameter of the run. */
	static class Doc implements ClassDoc, PackageDoc, FieldDoc, ConstructorDoc, MethodDoc, Parameter {

		private final Element e;

		private String text;

		private List<Tag> tags;

		Doc(Element e) {
			this.e = e;
		}

		/** A class's name holds its outer classes (Outer.Inner); a constructor's is its class's. */
		public String name() {
			if (e instanceof TypeElement) {
				String pkg = containingPackage().name();
				return qualifiedName().substring(pkg.isEmpty() ? 0 : pkg.length() + 1);
			}
			if (e instanceof PackageElement) {
				return ((PackageElement) e).getQualifiedName().toString();
			}
			return (e.getKind() == ElementKind.CONSTRUCTOR ? e.getEnclosingElement() : e).getSimpleName().toString();
		}

		public String qualifiedName() {
			return e instanceof TypeElement ? ((TypeElement) e).getQualifiedName().toString()
					: doc(e.getEnclosingElement()).qualifiedName() + "." + name();
		}

		public PackageDoc containingPackage() {
			return doc(env.getElementUtils().getPackageOf(e));
		}

		public ClassDoc[] interfaces() {
			return ((TypeElement) e).getInterfaces().stream().map(t -> new DocType(t).asClassDoc()).toArray(ClassDoc[]::new);
		}

		public ClassDoc superclass() {
			return new DocType(((TypeElement) e).getSuperclass()).asClassDoc();
		}

		/**
		 * This stub takes only a fully qualified name, so a simple or imported name gives null.
		 * The old tool also searched this class's nested classes, its package and its imports.
		 */
		public ClassDoc findClass(String className) {
			return doc(env.getElementUtils().getTypeElement(className));
		}

		public boolean isInterface() {
			return e.getKind().isInterface();
		}

		public boolean isAbstract() {
			return e.getModifiers().contains(Modifier.ABSTRACT);
		}

		public boolean isFinal() {
			return e.getModifiers().contains(Modifier.FINAL);
		}

		public boolean isStatic() {
			return e.getModifiers().contains(Modifier.STATIC);
		}

		public boolean isPublic() {
			return e.getModifiers().contains(Modifier.PUBLIC);
		}

		public boolean isProtected() {
			return e.getModifiers().contains(Modifier.PROTECTED);
		}

		public boolean isPrivate() {
			return e.getModifiers().contains(Modifier.PRIVATE);
		}

		/** As the old tool wrote them: the implied abstract of interfaces and their methods left out. */
		public String modifiers() {
			Set<Modifier> set = EnumSet.noneOf(Modifier.class);
			set.addAll(e.getModifiers());
			if (isInterface() || e.getKind() == ElementKind.METHOD && e.getEnclosingElement().getKind().isInterface()) {
				set.remove(Modifier.ABSTRACT);
			}
			List<String> words = new ArrayList<String>();
			for (Modifier m : set) {
				words.add(m.toString());
			}
			if (isInterface()) {
				words.add("interface");
			}
			return String.join(" ", words);
		}

		/** The doc comment up to its first block tag, trimmed. */
		public String commentText() {
			parseComment();
			return text;
		}

		/** The block tags of the doc comment: name with its '@', text after it, trimmed. */
		public Tag[] tags() {
			parseComment();
			return tags.toArray(new Tag[0]);
		}

		/** A block tag starts a line with '@'; lines up to the next one are its text. */
		private void parseComment() {
			if (tags != null) {
				return;
			}
			tags = new ArrayList<Tag>();
			String comment = env.getElementUtils().getDocComment(e);
			StringBuilder part = new StringBuilder();
			String name = null;
			for (String line : (comment == null ? "" : comment).split("\n", -1)) {
				if (line.trim().startsWith("@")) {
					addPart(name, part);
					String tag = line.trim();
					int end = tag.split("\\s", 2)[0].length();
					name = tag.substring(0, end);
					part.setLength(0);
					part.append(tag.substring(end));
				} else {
					part.append('\n').append(line);
				}
			}
			addPart(name, part);
		}

		private void addPart(final String name, StringBuilder part) {
			final String trimmed = part.toString().trim();
			if (name == null) {
				text = trimmed;
			} else {
				tags.add(new Tag() {
					public String name() { return name; }
					public String text() { return trimmed; }
				});
			}
		}

		public FieldDoc[] fields() {
			return members(m -> m.getKind() == ElementKind.FIELD || m.getKind() == ElementKind.ENUM_CONSTANT);
		}

		public ConstructorDoc[] constructors() {
			return members(m -> m.getKind() == ElementKind.CONSTRUCTOR);
		}

		public MethodDoc[] methods() {
			return members(m -> m.getKind() == ElementKind.METHOD);
		}

		public ClassDoc[] innerClasses() {
			return members(m -> m instanceof TypeElement);
		}

		private Doc[] members(Predicate<Element> kind) {
			return e.getEnclosedElements().stream()
					.filter(m -> kind.test(m) && (env.isIncluded(m) || !env.isIncluded(e)))
					.map(Doc::new).toArray(Doc[]::new);
		}

		public Type type() {
			return new DocType(e.asType());
		}

		/** A class type by its name without package, any other type as Type.toString() gives it. */
		public String typeName() {
			Type t = type();
			return t.asClassDoc() != null && t.dimension().isEmpty() ? t.asClassDoc().name() : t.toString();
		}

		public Object constantValue() {
			return ((VariableElement) e).getConstantValue();
		}

		public Type returnType() {
			return new DocType(((ExecutableElement) e).getReturnType());
		}

		public Parameter[] parameters() {
			return ((ExecutableElement) e).getParameters().stream().map(Doc::new).toArray(Parameter[]::new);
		}

		public ClassDoc[] thrownExceptions() {
			return ((ExecutableElement) e).getThrownTypes().stream().map(t -> new DocType(t).asClassDoc()).toArray(ClassDoc[]::new);
		}
	}

	/** An erased type; an array's names are its element type's, dimension() holds one [] a level. */
	static class DocType implements Type {

		private final TypeMirror element;

		private String dimension = "";

		DocType(TypeMirror type) {
			TypeMirror t = env.getTypeUtils().erasure(type);
			for (; t.getKind() == TypeKind.ARRAY; t = ((ArrayType) t).getComponentType()) {
				dimension += "[]";
			}
			element = t;
		}

		public ClassDoc asClassDoc() {
			return element.getKind() == TypeKind.DECLARED ? doc(env.getTypeUtils().asElement(element)) : null;
		}

		public String qualifiedTypeName() {
			return asClassDoc() != null ? asClassDoc().qualifiedName() : element.toString();
		}

		public String dimension() {
			return dimension;
		}

		public String toString() {
			return qualifiedTypeName() + dimension;
		}
	}
}
