/*
 * Stand-in for the IntelliJ Platform host: the structure view, the breadcrumbs and Go to
 * Declaration of the IDE, as commands.
 */
package standin;

import com.intellij.codeInsight.navigation.actions.GotoDeclarationHandler;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.LanguageStructureViewBuilder;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.xml.breadcrumbs.BreadcrumbsInfoProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The commands structure, breadcrumbs and goto.
 */
public class NavigationCommands {
	/**
	 * `structure FILE [asc|desc]`: the structure view tree of the file's registered factory, each
	 * element's children sorted by the model's sorter whose name has that word (asc by default).
	 */
	@SuppressWarnings("unchecked")
	public static void structure(Ide ide, String argument) {
		String[] words = argument.split(" ");
		String order = words.length > 1 ? words[1] : "asc";
		PsiFile file = ide.psiFile(words[0]);
		TreeBasedStructureViewBuilder builder = (TreeBasedStructureViewBuilder) LanguageStructureViewBuilder.INSTANCE.getStructureViewBuilder(file);
		StructureViewModel model = builder.createStructureViewModel(null);
		Sorter sorter = null;
		for (Sorter candidate : model.getSorters()) {
			if (candidate.getName().toLowerCase().contains(order)) {
				sorter = candidate;
			}
		}
		if (sorter == null) {
			throw new IllegalArgumentException("No sorter " + order);
		}
		printElement(ide, model.getRoot(), sorter, 0);
	}

	/**
	 * Prints an element's presentable text and location string indented by its depth, then its
	 * children in the sorter's order.
	 */
	@SuppressWarnings("unchecked")
	private static void printElement(Ide ide, TreeElement element, Sorter sorter, int depth) {
		ItemPresentation presentation = element.getPresentation();
		String location = presentation.getLocationString();
		ide.out().println(StringUtil.repeat("  ", depth) + presentation.getPresentableText() + (location == null ? "" : " (" + location + ")"));
		List<TreeElement> children = new ArrayList<>(Arrays.asList(element.getChildren()));
		children.sort(sorter.getComparator());
		for (TreeElement child : children) {
			printElement(ide, child, sorter, depth + 1);
		}
	}

	/**
	 * `breadcrumbs FILE:L:C`: from the file down to the caret, each element on the way that a
	 * registered provider of the file's language accepts, with its text and tooltip.
	 */
	public static void breadcrumbs(Ide ide, String argument) {
		Ide.Position position = ide.position(argument);
		List<String> crumbs = new ArrayList<>();
		for (BreadcrumbsInfoProvider provider : ide.<BreadcrumbsInfoProvider>extensions("breadcrumbsInfoProvider")) {
			if (!Arrays.asList(provider.getLanguages()).contains(position.file().getLanguage())) {
				continue;
			}
			for (PsiElement element = position.file().findElementAt(position.offset()); element != null && !(element instanceof PsiFile); element = element.getParent()) {
				if (provider.acceptElement(element)) {
					String tooltip = provider.getElementTooltip(element);
					crumbs.add(provider.getElementInfo(element) + " [" + (tooltip == null ? "" : StringUtil.escapeStringCharacters(tooltip)) + "]");
				}
			}
		}
		Collections.reverse(crumbs);
		for (String crumb : crumbs) {
			ide.out().println(crumb);
		}
		if (crumbs.isEmpty()) {
			ide.out().println("no crumbs");
		}
	}

	/**
	 * `goto FILE:L:C`: the targets that each registered Go to Declaration handler gives for the
	 * element at the caret, with their file, position and first line of text.
	 */
	public static void gotoDeclaration(Ide ide, String argument) {
		Ide.Position position = ide.position(argument);
		Editor editor = editor(ide, position.file());
		int count = 0;
		for (GotoDeclarationHandler handler : ide.<GotoDeclarationHandler>extensions("gotoDeclarationHandler")) {
			PsiElement[] targets = handler.getGotoDeclarationTargets(position.file().findElementAt(position.offset()), position.offset(), editor);
			for (PsiElement target : targets == null ? PsiElement.EMPTY_ARRAY : targets) {
				PsiFile file = target.getContainingFile();
				ide.out().println(VfsUtilCore.getRelativePath(file.getVirtualFile(), ide.project().getBaseDir()) + ":"
						+ Ide.lineColumn(file.getText(), target.getTextOffset()) + " " + target.getText().split("\n", 2)[0]);
				count++;
			}
		}
		if (count == 0) {
			ide.out().println("no target");
		}
	}

	/**
	 * @return An editor of a file that answers getProject and getDocument, and fails on any other
	 * call
	 */
	private static Editor editor(Ide ide, PsiFile file) {
		return (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[]{Editor.class}, (proxy, method, arguments) -> {
			switch (method.getName()) {
				case "getProject":
					return ide.project();
				case "getDocument":
					return PsiDocumentManager.getInstance(ide.project()).getDocument(file);
				default:
					// Any other call throws here, unlike a real editor of the IDE, so a handler
					// that asks for the caret or the settings fails.
					throw new UnsupportedOperationException("Editor." + method.getName());
			}
		});
	}
}
