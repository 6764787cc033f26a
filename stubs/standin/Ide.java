/*
 * Stand-in for the IntelliJ Platform host: the IDE itself, for one project folder.
 */
package standin;

import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.core.CoreApplicationEnvironment;
import com.intellij.core.CoreProjectEnvironment;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.LanguageStructureViewBuilder;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.mock.MockProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.local.CoreLocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.picocontainer.PicoContainer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The stand-in IDE: boots the 183 core on a project folder, loads what the plugin's plugin.xml
 * declares, and then runs commands, one a line, printing each result.
 */
public class Ide {
	/**
	 * A command: what the IDE does for one input line, given the rest of the line.
	 */
	public interface Command {
		void run(Ide ide, String argument) throws Exception;
	}

	/** The IDE that runs, for the host stand-ins that need it. */
	private static Ide current;

	/** The commands by name. Each command's class adds its entries here. */
	private final Map<String, Command> commands = new LinkedHashMap<>();

	/** Disposing it shuts the IDE down. */
	private final Disposable disposable = Disposer.newDisposable();

	private final IdeFileTypeRegistry fileTypes = new IdeFileTypeRegistry();

	private final IdeFileBasedIndex index;

	private final CoreApplicationEnvironment application;

	private final CoreProjectEnvironment projectEnvironment;

	/** The instances of plugin.xml's extensions, in its order. */
	private final List<Extension> extensions = new ArrayList<>();

	/** The actions of plugin.xml by id. */
	private final Map<String, AnAction> actions = new HashMap<>();

	private PrintStream out;

	private BufferedReader in;

	/**
	 * An extension of plugin.xml: its extension point, its language attribute ("" if none) and the
	 * instance.
	 */
	private record Extension(String point, String language, Object instance) {
	}

	/**
	 * A caret position: the file and the offset in its text.
	 */
	public record Position(PsiFile file, int offset) {
	}

	/**
	 * Boots the IDE on a project folder and loads the plugin.
	 */
	public Ide(File folder, PrintStream out) throws Exception {
		current = this;
		this.out = out;
		IdeLogger.install();
		// Index IDs are numbered in a file under the system path, which an IDE has from its
		// installation.
		if (System.getProperty("idea.system.path") == null) {
			System.setProperty("idea.system.path", new File(System.getProperty("java.io.tmpdir"), "standin-ide").getPath());
		}
		application = new CoreApplicationEnvironment(disposable) {
			@Override
			protected CoreLocalFileSystem createLocalFileSystem() {
				return new IdeLocalFileSystem();
			}
		};
		FileTypeRegistry.ourInstanceGetter = () -> fileTypes;
		application.registerApplicationService(PropertiesComponent.class, new IdePropertiesComponent());

		projectEnvironment = new CoreProjectEnvironment(disposable, application) {
			@Override
			protected MockProject createProject(PicoContainer parent, Disposable parentDisposable) {
				return new MockProject(parent, parentDisposable) {
					@Override
					public String getBasePath() {
						return getBaseDir().getPath();
					}
				};
			}
		};
		MockProject project = projectEnvironment.getProject();
		project.setBaseDir(application.getLocalFileSystem().findFileByIoFile(folder.getCanonicalFile()));
		project.registerService(PropertiesComponent.class, new IdePropertiesComponent());
		project.registerService(LookupManager.class, new IdeLookupManager());
		index = new IdeFileBasedIndex(project);
		application.registerApplicationComponent(FileBasedIndex.class, index);

		commands.put("tree", SyntaxCommands::tree);
		commands.put("highlight", SyntaxCommands::highlight);
		commands.put("braces", SyntaxCommands::braces);
		commands.put("colors", SyntaxCommands::colors);
		commands.put("new", SettingsCommands::newFile);
		commands.put("settings", SettingsCommands::settings);
		commands.put("project-settings", SettingsCommands::projectSettings);
		commands.put("spellcheck", SpellcheckCommands::spellcheck);
		commands.put("structure", NavigationCommands::structure);
		commands.put("breadcrumbs", NavigationCommands::breadcrumbs);
		commands.put("goto", NavigationCommands::gotoDeclaration);
		commands.put("complete", CompletionCommands::complete);
		commands.put("doc", CompletionCommands::doc);
		commands.put("format", FormatCommands::format);

		loadPlugin();
	}

	/**
	 * Runs the IDE on the folder of the first argument, with commands from standard input.
	 */
	public static void main(String[] args) throws Exception {
		Ide ide = new Ide(new File(args[0]), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		ide.serve(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
		ide.dispose();
	}

	/**
	 * @return The IDE that runs
	 */
	public static Ide current() {
		return current;
	}

	/**
	 * Runs the commands of the input until `quit` or its end. Dialogs read what the user types
	 * from the same input.
	 */
	public void serve(BufferedReader input) throws IOException {
		in = input;
		Messages.input = input;
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			run(line.trim());
		}
	}

	/**
	 * Runs one command line. A command that fails prints its error, and the session goes on.
	 */
	public void run(String line) {
		if (line.isEmpty()) {
			return;
		}
		String[] words = line.split(" ", 2);
		Command command = commands.get(words[0]);
		if (command == null) {
			out.println("Unknown command: " + words[0]);
			return;
		}
		try {
			command.run(this, words.length > 1 ? words[1].trim() : "");
		} catch (Exception e) {
			out.println("Error: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Shuts the IDE down.
	 */
	public void dispose() {
		Disposer.dispose(disposable);
	}

	/**
	 * @return The output the commands print to
	 */
	public PrintStream out() {
		return out;
	}

	/**
	 * @return The next input line, e.g. what the user types into a dialog, or null at the end
	 */
	public String readLine() throws IOException {
		return in.readLine();
	}

	public Project project() {
		return projectEnvironment.getProject();
	}

	/**
	 * @param relativePath A path relative to the project folder
	 * @return The file there, as PsiManager finds it
	 */
	public PsiFile psiFile(String relativePath) {
		VirtualFile file = project().getBaseDir().findFileByRelativePath(relativePath);
		if (file == null) {
			throw new IllegalArgumentException("No file " + relativePath);
		}
		return PsiManager.getInstance(project()).findFile(file);
	}

	/**
	 * @param fileLineColumn FILE:LINE:COL, the line and column counted from 1
	 * @return The file and the offset of that position
	 */
	public Position position(String fileLineColumn) {
		int column = fileLineColumn.lastIndexOf(':');
		int line = fileLineColumn.lastIndexOf(':', column - 1);
		PsiFile file = psiFile(fileLineColumn.substring(0, line));
		int offset = StringUtil.lineColToOffset(file.getText(),
				Integer.parseInt(fileLineColumn.substring(line + 1, column)) - 1,
				Integer.parseInt(fileLineColumn.substring(column + 1)) - 1);
		if (offset < 0 || offset > file.getTextLength()) {
			throw new IllegalArgumentException("No position " + fileLineColumn);
		}
		return new Position(file, offset);
	}

	/**
	 * @return LINE:COL of an offset in a text, counted from 1
	 */
	public static String lineColumn(CharSequence text, int offset) {
		int line = StringUtil.offsetToLineNumber(text, offset);
		return (line + 1) + ":" + (offset - StringUtil.lineColToOffset(text, line, 0) + 1);
	}

	/**
	 * @param point An extension point of plugin.xml, e.g. "gotoDeclarationHandler"
	 * @return The instances registered there
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> extensions(String point) {
		List<T> instances = new ArrayList<>();
		for (Extension extension : extensions) {
			if (extension.point().equals(point)) {
				instances.add((T) extension.instance());
			}
		}
		return instances;
	}

	/**
	 * @param point    An extension point of plugin.xml, e.g. "lang.braceMatcher"
	 * @param language The language
	 * @return The instances registered there for the language
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> extensions(String point, Language language) {
		List<T> instances = new ArrayList<>();
		for (Extension extension : extensions) {
			// Only the exact language ID matches; the platform's language extensions also give
			// those registered for its base languages.
			if (extension.point().equals(point) && extension.language().equals(language.getID())) {
				instances.add((T) extension.instance());
			}
		}
		return instances;
	}

	/**
	 * @return The action of plugin.xml with that id
	 */
	public AnAction action(String id) {
		return actions.get(id);
	}

	/**
	 * Reads the plugin's plugin.xml and creates and registers all it declares.
	 */
	private void loadPlugin() throws Exception {
		Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(Ide.class.getResourceAsStream("/META-INF/plugin.xml")).getDocumentElement();
		for (Element section : children(plugin)) {
			switch (section.getTagName()) {
				case "id", "name", "version", "vendor", "description", "idea-version" -> {
				}
				case "project-components" -> {
					for (Element component : children(section)) {
						// The class is the text of the component's first child element, whatever
						// its tag; the platform reads it from implementation-class.
						openProjectComponent(children(component).get(0).getTextContent().trim());
					}
				}
				case "extensions" -> {
					// Only the com.intellij namespace is taken; the platform also loads extensions
					// to other plugins' extension points.
					if (!section.getAttribute("defaultExtensionNs").equals("com.intellij")) {
						throw new IllegalStateException("Unknown extension namespace: " + section.getAttribute("defaultExtensionNs"));
					}
					for (Element extension : children(section)) {
						register(extension);
					}
				}
				case "actions" -> {
					for (Element action : children(section)) {
						// Actions are only kept by id for action(...); the platform also puts them
						// in their groups and binds their shortcuts.
						actions.put(action.getAttribute("id"), (AnAction) create(action.getAttribute("class")));
					}
				}
				default -> throw new IllegalStateException("Unknown plugin.xml section: " + section.getTagName());
			}
		}
	}

	/**
	 * Creates a project component and opens the project for it.
	 */
	@SuppressWarnings("unchecked")
	private void openProjectComponent(String className) throws Exception {
		ProjectComponent component = (ProjectComponent) create(className);
		projectEnvironment.registerProjectComponent((Class<ProjectComponent>) component.getClass(), component);
		component.initComponent();
		// projectOpened follows initComponent at once, before the rest of plugin.xml is loaded;
		// the platform calls it when the project has been opened.
		component.projectOpened();
	}

	/**
	 * Creates an extension of plugin.xml and registers it where the core has a registry for its
	 * extension point. All are kept for extensions(...).
	 */
	private void register(Element element) throws Exception {
		String point = element.getTagName();
		String language = element.getAttribute("language");
		Object instance = create(element.getAttribute("implementation") + element.getAttribute("implementationClass")
				+ element.getAttribute("instance"));
		switch (point) {
			case "fileTypeFactory" -> fileTypes.addFactory((FileTypeFactory) instance);
			case "lang.parserDefinition" -> application.addExplicitExtension(LanguageParserDefinitions.INSTANCE, language(language), (ParserDefinition) instance);
			case "lang.syntaxHighlighterFactory" -> application.addExplicitExtension(SyntaxHighlighterFactory.LANGUAGE_FACTORY, language(language), (SyntaxHighlighterFactory) instance);
			case "lang.psiStructureViewFactory" -> application.addExplicitExtension(LanguageStructureViewBuilder.INSTANCE, language(language), (PsiStructureViewFactory) instance);
			case "fileBasedIndex" -> index.register((FileBasedIndexExtension<?, ?>) instance);
			case "colorSettingsPage", "lang.braceMatcher", "completion.contributor", "lang.documentationProvider",
					"breadcrumbsInfoProvider", "gotoDeclarationHandler", "lang.formatter", "spellchecker.support",
					"applicationConfigurable", "projectConfigurable" -> {
			}
			default -> throw new IllegalStateException("Unknown extension point: " + point);
		}
		// Extensions stay in plugin.xml order and an order attribute is ignored, unlike the
		// platform, which sorts by it.
		extensions.add(new Extension(point, language, instance));
	}

	/**
	 * @return The language of that ID, which the plugin's classes loaded so far must have made
	 */
	private static Language language(String id) {
		Language language = Language.findLanguageByID(id);
		if (language == null) {
			throw new IllegalStateException("Unknown language: " + id);
		}
		return language;
	}

	/**
	 * Creates an instance of a plugin class, handing it the project if its constructor takes one.
	 */
	private Object create(String className) throws Exception {
		Class<?> type = Class.forName(className);
		for (Constructor<?> constructor : type.getConstructors()) {
			// Only a public constructor taking just the Project, or one taking nothing, is used;
			// the platform's constructor injection supplies other services too.
			if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0] == Project.class) {
				return constructor.newInstance(project());
			}
		}
		return type.getConstructor().newInstance();
	}

	/**
	 * @return The child elements of an element
	 */
	private static List<Element> children(Element element) {
		List<Element> children = new ArrayList<>();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				children.add((Element) child);
			}
		}
		return children;
	}
}
