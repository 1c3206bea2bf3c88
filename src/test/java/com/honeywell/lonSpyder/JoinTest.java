/*
 * Checks how the module's classes join the host framework while controlling where their static
 * initialisers run. Classes are loaded with initialisation off, or inside fresh URLClassLoaders
 * whose parent is the platform loader. Those loaders reload the framework and module from the
 * build output with their own registry and static state. Declarations in module-include.xml are
 * compared with the classes that have a static TYPE. The tests also check that actions have
 * callable do-methods and that agents are found on the right types. Finally they check that model
 * factories resolve by model and that the start sequence reports each step.
 */
package com.honeywell.lonSpyder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.lonSpyder.xl10Controller.device.templates.BLonSpyderVAVSingleDuctTemplate;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import javax.baja.agent.AgentList;
import javax.baja.lonworks.BLonDeviceFolder;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Jobs 1-17, 27-29, 33 and 37, whose classes cannot initialise (hidden strings): each is joined as the hosts find it.
    Nothing here initialises a class of the module except in a fresh class loader, where what runs is known. */
class JoinTest
{
	/**
	 * Limits every block that may initialise classes, so an initialiser that loops fails the test
	 * instead of hanging the run.
	 */
	private static final Duration LIMIT = Duration.ofSeconds(60);

	/** The classes and the module, as built; a loader over them has its own registry and class initialisation. */
	private static final URL CLASSES = Sys.class.getProtectionDomain().getCodeSource().getLocation();

	@Test
	void everyBajaTypeIsDeclaredAndResolvesWithoutInitialisingItsClass() throws Exception
	{
		Path root = Path.of(CLASSES.toURI());
		Map<String, String> classes = new TreeMap<>();
		try (Stream<Path> files = Files.walk(root.resolve("com/honeywell/lonSpyder")))
		{
			for (Path p : (Iterable<Path>)files.filter(f -> f.toString().endsWith(".class"))::iterator)
			{
				// Turns a path such as com/honeywell/lonSpyder/X.class into the binary name
				// com.honeywell.lonSpyder.X. Nested classes keep their $ part.
				String name = root.relativize(p).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
				// Passing false loads the class without running its static initialiser, so reading
				// its declared fields is harmless here.
				Class<?> c = Class.forName(name, false, getClass().getClassLoader());
				// A static field named TYPE marks a Baja type. The key drops a leading B followed
				// by an uppercase letter, so BLonSpyder becomes LonSpyder, the form used by
				// module-include.xml.
				for (Field f : c.getDeclaredFields())
					if (f.getName().equals("TYPE") && Modifier.isStatic(f.getModifiers()))
						classes.put(c.getSimpleName().replaceFirst("^B(?=[A-Z])", ""), name);
			}
		}
		assertTrue(classes.containsKey("LonSpyder"));
		Map<String, String> declared = declaredTypes();
		List<String> unmatched = new ArrayList<>();
		// Comparing both ways reports classes with no matching declaration as well as declarations
		// naming another class or a class without TYPE.
		classes.forEach((k, v) -> { if (!v.equals(declared.get(k))) unmatched.add("class " + k + "=" + v); });
		declared.forEach((k, v) -> { if (!v.equals(classes.get(k))) unmatched.add("declared " + k + "=" + v); });
		assertEquals(List.of(), unmatched, "module-include.xml names every class with a TYPE, by its type name");

		// Framework and module classes are not visible through the platform loader, so here they
		// load again from CLASSES, separate from the test's own copies.
		try (URLClassLoader fresh = new URLClassLoader(new URL[] { CLASSES }, ClassLoader.getPlatformClassLoader()))
		{
			// Sys is initialised in the fresh loader and called reflectively, since its classes
			// are distinct from the ones this test compiled against.
			Method getType = Class.forName("javax.baja.sys.Sys", true, fresh).getMethod("getType", String.class);
			assertTimeoutPreemptively(LIMIT, () ->
			{
				for (Map.Entry<String, String> e : classes.entrySet())
				{
					Object type = getType.invoke(null, "lonSpyder:" + e.getKey());
					Class<?> c = (Class<?>)type.getClass().getMethod("getTypeClass").invoke(type);
					// The resolved type must map to the very class from the fresh loader. Loading
					// it for comparison with initialisation off keeps this check from running the
					// initialiser too.
					assertSame(Class.forName(e.getValue(), false, fresh), c, e.getKey());
				}
			}, "a type whose class loops when it initialises was initialised");
			// BLonSpyder's initialiser throws; the first try to initialise it is the one that throws
			// ExceptionInInitializerError, so resolving its type above did not run it.
			assertThrows(ExceptionInInitializerError.class,
				() -> Class.forName(BLonSpyder.class.getName(), true, fresh));
		}
	}

	@Test
	void everyActionOfTheDeviceAndTemplateHasItsDoMethod()
	{
		List<String> missing = new ArrayList<>();
		for (Class<?> c : new Class<?>[] { BLonSpyder.class, BLonSpyderVAVSingleDuctTemplate.class })
		{
			int actions = 0;
			for (Field f : c.getDeclaredFields())
			{
				// Only static fields of type Action count as declared actions.
				if (f.getType() != Action.class || !Modifier.isStatic(f.getModifiers())) continue;
				actions++;
				if (!hasActionMethod(c, f.getName())) missing.add(c.getSimpleName() + "." + f.getName());
			}
			// A class with eight or fewer actions fails here, so a scan that finds too few fields
			// cannot pass with an empty missing list.
			assertTrue(actions > 8, c.getSimpleName() + " has " + actions + " actions");
		}
		assertEquals(List.of(), missing, "actions with no doXxx the host can invoke");
	}

	@Test
	void viewsAreAgentsOnTheTypesTheyServe() throws Exception
	{
		assertTimeoutPreemptively(LIMIT, () ->
		{
			for (BObject o : new BObject[] { new BLonNetwork(), new BLonDeviceFolder() })
				assertNotNull(o.getAgents(null).get("lonSpyder:LonSpyderDeviceManagerView"), o.getType().toString());
			for (BObject o : new BObject[] { new BApplication(), new BApplicationLogic() })
			{
				AgentList agents = o.getAgents(null);
				assertNotNull(agents.get("lonSpyder:LonNvManagerView"), o.getType().toString());
				// The device manager view is expected on the network and the device folder, but
				// not on the applications.
				assertNull(agents.get("lonSpyder:LonSpyderDeviceManagerView"), o.getType().toString());
			}
		}, "finding an agent initialised a view class");
		// A BLonSpyder cannot be made, so its own agents (alarms view, device menu) are checked as declared.
		Element module = moduleInclude();
		NodeList types = module.getElementsByTagName("type");
		List<String> onDevice = new ArrayList<>();
		// Collects, in document order, the names of types that have an agent element whose on
		// attribute is the LON device type.
		for (int i = 0; i < types.getLength(); i++)
		{
			NodeList on = ((Element)types.item(i)).getElementsByTagName("agent");
			for (int j = 0; j < on.getLength(); j++)
				if (((Element)on.item(j)).getAttribute("on").equals("lonSpyder:LonSpyder"))
					onDevice.add(((Element)types.item(i)).getAttribute("name"));
		}
		assertEquals(List.of("LonAlarmsView", "XL10NextGenMenu"), onDevice);
	}

	@Test
	void theCoreReachesTheModelFactoriesByModel() throws Exception
	{
		for (String name : new String[] { "ModelFactory8", "ModelFactory9" })
		{
			// Loads each factory without initialising it. It must implement IModelFactory and
			// offer a public static no-argument getInstance returning one.
			Class<?> c = Class.forName("com.honeywell.lonSpyder.factory." + name, false, getClass().getClassLoader());
			assertTrue(IModelFactory.class.isAssignableFrom(c), name);
			Method m = c.getMethod("getInstance");
			assertTrue(Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0, name);
			assertTrue(IModelFactory.class.isAssignableFrom(m.getReturnType()), name);
		}

		BUtilityClass.registerModelFactory("9", "com.honeywell.lonSpyder.factory.ModelFactory9");
		// Resolving model 9 initialises ModelFactory9, whose initialiser fails. Both the first
		// error and the later NoClassDefFoundError are accepted, so the test passes whatever ran
		// earlier in this JVM.
		Throwable t = assertThrows(Throwable.class, () -> BUtilityClass.getModelFactoryReference("9"));
		assertTrue(fromInitialiserOf(t, "com.honeywell.lonSpyder.factory.ModelFactory9"), t::toString);
		// A model with no registration gives null rather than an exception.
		assertNull(BUtilityClass.getModelFactoryReference("JoinTest-unregistered"));
	}

	@Test
	void theStartRunsEachStepUpToTheDevice() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// A fresh loader, so the device class is first initialised by the start whatever ran before in this JVM.
		try (URLClassLoader fresh = new URLClassLoader(new URL[] { CLASSES }, ClassLoader.getPlatformClassLoader()))
		{
			Method main = Class.forName("start.Start", true, fresh).getMethod("main", String[].class);
			// System.out is swapped only around the start and restored in finally, so later output
			// and other tests are not captured.
			System.setOut(new PrintStream(out, true, "UTF-8"));
			assertTimeoutPreemptively(LIMIT, () -> main.invoke(null, (Object)new String[] { "isDeviceOk" }));
		}
		finally
		{
			System.setOut(old);
		}
		String[] lines = out.toString("UTF-8").split("\\R");
		// Four progress lines, then the line reporting that creating BLonSpyder failed with an
		// ArrayIndexOutOfBoundsException.
		assertEquals(5, lines.length, out.toString("UTF-8"));
		assertEquals("station started: true", lines[0]);
		assertEquals("module registered: lonSpyder:LonSpyder -> " + BLonSpyder.class.getName(), lines[1]);
		assertEquals("model factories registered for models 8 and 9", lines[2]);
		assertEquals("LonWorks network added, running: true", lines[3]);
		assertTrue(lines[4].startsWith("BLonSpyder cannot be created: java.lang.ArrayIndexOutOfBoundsException"), lines[4]);
	}

	/** The rule of the host's invoke: action xxx runs doXxx(), doXxx(BObject) or doXxx(BObject, Context) of the class
	    or a superclass. */
	private static boolean hasActionMethod(Class<?> cls, String action)
	{
		// Example: the action checkState gives doCheckState.
		String name = "do" + Character.toUpperCase(action.charAt(0)) + action.substring(1);
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
			{
				// Bridge methods are skipped. Only a declared method with an accepted parameter
				// list counts.
				if (!m.getName().equals(name) || m.isBridge()) continue;
				Class<?>[] p = m.getParameterTypes();
				// Because && binds tighter than ||, this accepts no parameters, or one or two
				// parameters where the first is BObject or a subclass and any second is exactly
				// Context.
				if (p.length == 0 || p.length <= 2 && BObject.class.isAssignableFrom(p[0])
					&& (p.length == 1 || p[1] == Context.class)) return true;
			}
		return false;
	}

	/** Whether the failure is the class's initialiser failing: the first time an ExceptionInInitializerError thrown
	    from its static initialiser, afterwards a NoClassDefFoundError naming it. */
	private static boolean fromInitialiserOf(Throwable t, String className)
	{
		// A class whose initialiser failed before gives this error, with a message ending in
		// "class " and its name.
		if (t instanceof NoClassDefFoundError) return String.valueOf(t.getMessage()).endsWith("class " + className);
		if (!(t instanceof ExceptionInInitializerError) || t.getCause() == null) return false;
		// Finding <clinit> of that class in the cause's stack shows the cause was thrown from its
		// static initialiser.
		for (StackTraceElement e : t.getCause().getStackTrace())
			if (e.getClassName().equals(className) && e.getMethodName().equals("<clinit>")) return true;
		return false;
	}

	private static Map<String, String> declaredTypes() throws Exception
	{
		Map<String, String> r = new TreeMap<>();
		NodeList types = moduleInclude().getElementsByTagName("type");
		for (int i = 0; i < types.getLength(); i++)
		{
			Element t = (Element)types.item(i);
			// Maps type name to class name. If a name is declared twice, the later declaration
			// wins.
			r.put(t.getAttribute("name"), t.getAttribute("class"));
		}
		return r;
	}

	private static Element moduleInclude() throws Exception
	{
		// module-include.xml is read from the root of the build output that CLASSES points at.
		try (InputStream in = new URL(CLASSES, "module-include.xml").openStream())
		{
			Element module = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			// Confirms the parsed file is the lonSpyder module's before its type and agent
			// elements are used.
			assertEquals("lonSpyder", module.getAttribute("name"));
			return module;
		}
	}
}
