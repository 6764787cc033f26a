/*
 * Builds dotted TypoScript key paths by climbing the AST from subPath to the file node. At each
 * enclosing property or block it joins, outermost first, the key tokens that come before
 * currentNode. getFullKeyPath gives the path of keys, while getFullKeyValuePath gives the path
 * written after a copy separator, where a leading dot makes it relative to the enclosing blocks. A
 * trailing dot is trimmed in both methods.
 */
package de.cyretix.typoscript.editor.utility;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.psi.TypoScriptFile;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class TypoScriptCommonKeyCompletionUtility {

	/**
	 * Requires subPath to lie under a TypoScriptFile, because the climb ends only there. With
	 * emptyValue, plain properties count as levels too, and an outer block keyed "page" around an
	 * inner block keyed "10" yields "page.10".
	 */
	public static String getFullKeyPath(@NotNull ASTNode subPath, @NotNull ASTNode currentNode, boolean emptyValue) {
		String path = "";

		ASTNode parent = subPath;
		while (!(parent.getPsi() instanceof TypoScriptFile)) {
			IElementType type = parent.getElementType();

			if (type == TypoScriptTypes.PROPERTY_AND_BLOCK || (emptyValue && type == TypoScriptTypes.PROPERTY)) {
				ASTNode child = parent.getFirstChildNode();
				String tempPath = "";

				// Tokens are taken from the first child up to but excluding currentNode, so only
				// the part of the key before currentNode is used.
				while (child != null && child != currentNode) {
					type = child.getElementType();

					if (type == TypoScriptTypes.KEYWORD || type == TypoScriptTypes.KEYWORD_SEPARATOR) {
						tempPath += child.getText();
					}

					child = child.getTreeNext();
				}

				path = path.isEmpty() ? tempPath : tempPath + "." + path;
			}

			parent = parent.getTreeParent();
		}

		// A key that ends in a separator, such as "lib." before currentNode, leaves a trailing
		// dot, and that dot is removed here.
		if (path.endsWith(".")) {
			path = path.substring(0, path.length() - 1);
		}

		return path;
	}

	public static String getFullKeyValuePath(@NotNull ASTNode subPath, @NotNull ASTNode currentNode) {
		String path = "";

		ASTNode parent = subPath;
		// isDirectPath stays true until a leading separator is seen, and a direct path is taken
		// from the first node alone.
		boolean isDirectPath = true;

		while (!(parent.getPsi() instanceof TypoScriptFile)) {
			IElementType type = parent.getElementType();

			if (type == TypoScriptTypes.PROPERTY_AND_BLOCK || type == TypoScriptTypes.PROPERTY ||
					type == TypoScriptTypes.TYPE_ANNOTATION_LINE) {
				ASTNode child;

				if (type == TypoScriptTypes.PROPERTY) {
					// For a plain property, only the tokens from the copy separator onward are
					// read, meaning the referenced path and not the assigned key.
					child = parent.findChildByType(TypoScriptTypes.COPY_SEPARATOR);
				} else {
					child = parent.getFirstChildNode();
				}

				String tempPath = "";

				while (child != null && child != currentNode) {
					type = child.getElementType();

					if (type == TypoScriptTypes.KEYWORD_SEPARATOR ||
							type == TypoScriptTypes.TYPE_ANNOTATION_KEYWORD_SEPARATOR) {
						// A separator before any collected text marks a relative path, so it is
						// dropped and the climb goes on. The tokens ".", "20" under a block keyed
						// "page" therefore give "page.20".
						if (isDirectPath && tempPath.isEmpty()) {
							isDirectPath = false;
						} else {
							tempPath += child.getText();
						}
					} else if (type == TypoScriptTypes.KEYWORD || type == TypoScriptTypes.KEYWORD_VALUE ||
							type == TypoScriptTypes.TYPE_ANNOTATION_KEY_VALUE) {
						tempPath += child.getText();
					}

					child = child.getTreeNext();
				}

				path = path.isEmpty() ? tempPath : tempPath + "." + path;
			}

			// A direct path ends after the first node, whatever that node's type is.
			if (isDirectPath) {
				break;
			}

			parent = parent.getTreeParent();
		}

		if (path.endsWith(".")) {
			path = path.substring(0, path.length() - 1);
		}

		return path;
	}
}
