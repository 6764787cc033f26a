package de.cyretix.typoscript.editor.documentation;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupEx;
import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.lang.ASTNode;
import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.Constants;
import de.cyretix.typoscript.editor.utility.TypoScriptFileTreeUtility;
import de.cyretix.typoscript.models.Leaf;
import de.cyretix.typoscript.models.TsRefPropertyNode;
import de.cyretix.typoscript.models.TsRefTypeNode;
import de.cyretix.typoscript.psi.TypoScriptFile;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The documentation provider which is called when you put the cursor onto an item where a documentation should be
 * displayed
 */
public class TypoScriptDocumentationProvider extends AbstractDocumentationProvider {

	/**
	 * Holds the type of the lookup
	 */
	protected String lookupElementType = "";

	/**
	 * This function is called when the documentation element is a string or a PsiElement.
	 *
	 * @param element         this param is variable, sometimes the information that will be disaplyed in code completion is stored in this element.
	 * @param originalElement this element will always be the original element under the cursor.
	 */
	@Override
	public String generateDoc(@NotNull PsiElement element, @Nullable PsiElement originalElement) {
		ASTNode currentNode = element.getNode();

		// if there is a whitespace, select the element before
		if (element instanceof PsiWhiteSpace || currentNode.getElementType() == TypoScriptTypes.LEFT_PARENTHESIS) {
			PsiElement newElement = element.getPrevSibling();
			if (newElement != null) {
				element = newElement;
			}
		}

		// same for the original element
		if (originalElement != null) {
			ASTNode currentOriginalNode = originalElement.getNode();

			// This applies the same step-back rule to the element under the cursor, because
			// getDescription reads its element type to detect conditions and function names.
			if (originalElement instanceof PsiWhiteSpace || currentOriginalNode.getElementType() == TypoScriptTypes.LEFT_PARENTHESIS) {
				PsiElement newOriginalElement = originalElement.getPrevSibling();
				if (newOriginalElement != null) {
					originalElement = newOriginalElement;
				}
			}
		}

		return getDescription(element, originalElement);
	}

	/**
	 * Because a lookup has the same underlying variable, which is useless for our documentation, we get the item under
	 * the cursor here
	 *
	 * @param editor        the editor where the cursor is placed in
	 * @param file          the file that is opened inside the editor
	 * @param contextElement context element that was determined by the platform
	 */
	@Nullable
	@Override
	public PsiElement getCustomDocumentationElement(@NotNull final Editor editor, @NotNull final PsiFile file, @Nullable PsiElement contextElement) {
		// The context element is passed through unchanged, so generateDoc receives the element the
		// platform found at the cursor.
		return contextElement;
	}

	/**
	 * This override simply returns the current element, because we don't process the element yet.
	 *
	 * @param psiManager      entity manager for PSI operations
	 * @param object          the object that was selected in the completion lookup list
	 * @param currentElement  the current element
	 * @return
	 */
	@Override
	public PsiElement getDocumentationElementForLookupItem(PsiManager psiManager, Object object, PsiElement currentElement) {
		// The element under the cursor is returned instead of anything taken from the lookup
		// object. getDescription then reads the selected item through LookupManager.
		return currentElement;
	}

	/**
	 * This function collects all the information about the current item and gets the html version of it.
	 *
	 * @param element         this param is variable, sometimes the information that will be disaplyed in code completion is stored in this element.
	 * @param originalElement this element will always be the original element under the cursor.
	 * @return a string which holds the html code for the popup
	 */
	protected String getDescription(@NotNull PsiElement element, @Nullable PsiElement originalElement) {
		String parent = "";
		String type = "";
		String description = "";

		ASTNode currentNode = element.getNode();

		// This field is reset on each call. getFullPath may fill it from a VALUE node, but only
		// while it is still empty, so a value left from an earlier popup must not survive.
		lookupElementType = "";
		LookupEx lookup = LookupManager.getInstance(element.getProject()).getActiveLookup();

		String descriptionText = "";
		if (null != lookup) {
			LookupElement item = lookup.getCurrentItem();

			// skip if the item is not selected
			if (item == null) {
				// A lookup that is open but has nothing selected yields no documentation at all,
				// instead of falling back to the element under the cursor.
				return null;
			}

			// get the data that was stored in the lookup item
			descriptionText = item.getLookupString();
			String userData = item.getUserDataString();

			// The user data string is expected to contain a ";". Everything before the first ";"
			// is the part searched for the type and the ", from " marker.
			lookupElementType = userData.substring(0, userData.indexOf(";"));
			// save the lookup element type with the "#" sign, because the real "#" might be inside text.
			lookupElementType = userData.substring(lookupElementType.lastIndexOf("#") + 1, lookupElementType.length());

			// if the type is "null", we have no type which will result in error because the type will not be found
			if (lookupElementType.equals("null")) {
				// The literal text "null" means the item has no type. It is cleared so that no
				// later type lookup is attempted with it.
				lookupElementType = "";
			} else {
				// only get the parent if the child has information
				int posOfFrom = lookupElementType.lastIndexOf(", from ");
				if (posOfFrom > -1) {
					// The offset 7 is the length of ", from ", so the parent is the text after the
					// last marker. For example, "x, from TEXT" gives the parent "TEXT".
					parent = lookupElementType.substring((posOfFrom + 7), lookupElementType.length());
				}
			}

			// if it was a variable, get the type and return the container element type info
			if (!parent.isEmpty() && !descriptionText.isEmpty()) {
				// A lookup item with a known parent and a lookup string is documented directly as
				// a property of that parent, and the file tree is not built.
				return getDescriptionTextForProperty(descriptionText, parent, null, null);
			}
		}

		// the original element is the same as the current element sometimes, but usually the original element is more
		// "precise". The element below the cursor.
		if (originalElement != null) {
			// the user is inside a Condition
			if (lookup == null && originalElement.getNode().getElementType() == TypoScriptTypes.CONDITION_KEYWORD) {
				// Conditions and function names are resolved only when no lookup is open. They use
				// the pseudo-parents that getDescriptionTextForProperty maps to the condition and
				// function reference types.
				parent = "CONDITIONTYPES";
				descriptionText = currentNode.getText();
				return getDescriptionTextForProperty(descriptionText, parent, null, null);
			} else if (lookup == null && originalElement.getNode().getElementType() == TypoScriptTypes.FUNCTION_NAME) {
				parent = "FUNCTIONNAMES";
				descriptionText = currentNode.getText();
				return getDescriptionTextForProperty(descriptionText, parent, null, null);
			}
		}

		// go up, and fetch the key names of the parents
		ArrayList<String> elements = getFullPath(currentNode, descriptionText);

		if (elements.size() > 0) {
			// create a complete file tree until the current Leaf position
			PsiFile psiFile = element.getContainingFile();
			Project project = element.getProject();

			TypoScriptFileTreeUtility typoScriptFileTreeUtility = new TypoScriptFileTreeUtility(psiFile, project);
			// The tree must be built for the current file before the trees are merged. The merged
			// map is the root from which the path is walked.
			typoScriptFileTreeUtility.createFileTreeForCurrentFile(currentNode, true);

			HashMap<String, Leaf> fileTree = typoScriptFileTreeUtility.compareAllFileTreesIntoOne(currentNode);
			Leaf currentLeaf = null;

			// start from the back of the elements, because we need to go from top to the bottom
			for (int i = elements.size() - 1; i >= 0; i--) {
				// we are hovering over a condition, but the type is already defined
				if (lookup == null && currentLeaf != null) {
					// Without a lookup, the parent becomes the type of the leaf reached so far, or
					// its annotated type if that is empty. At the end it is therefore the type of
					// the innermost container.
					parent = currentLeaf.getType();
					if (parent.isEmpty()) {
						parent = currentLeaf.getAnnotatedType();
					}
				}
				// the selected element does not have a parent element, for example a TYPEString0, 1, 2, ... 9
				if (currentLeaf == null) {
					currentLeaf = fileTree.get(elements.get(i));
				} else {
					// if the current leaf is a copy of an other leaf, solve it. In case a leaf has a copy path there is always a new "fileTree" to use
					if (!currentLeaf.getCopyPath().isEmpty()) {
						// A leaf that copies another is resolved first, and the returned tree
						// replaces the current one. Its children then come from the copied source.
						fileTree = TypoScriptFileTreeUtility.solveLeafCopy(currentLeaf, fileTree, 0);
					}

					currentLeaf = currentLeaf.getLeafs().get(elements.get(i));
				}

				// if the leaf was not found, stop the loop
				if (currentLeaf == null) {
					// A missing key stops the walk, and currentLeaf stays null. The key at the
					// cursor is then used as plain text below.
					break;
				}
			}

			// fill the variables
			if (null != currentLeaf) {
				descriptionText = currentLeaf.getName();
				type = currentLeaf.getAnnotatedType();
				description = currentLeaf.getInlineDescription();
				lookupElementType = currentLeaf.getType();
			} else {
				// take the first string in the list, which is the key at the current position
				descriptionText = elements.get(0);
			}
		}

		int parentLength = parent.length();
		int lengthDescriptionText = descriptionText.length();

		// get the description of a type, when the type was inherited
		if (parentLength <= 0 && lookupElementType.length() > 0) {
			return getDescriptionTextForType(lookupElementType, null);
		}

		// get the description of a property
		if (parentLength > 0 && lengthDescriptionText > 0) {
			return getDescriptionTextForProperty(descriptionText, parent, type, description);
		}

		// get the description of a type with parent element(s)
		if (parentLength <= 0 && type.length() > 0) {
			return getDescriptionTextForType(type, description);
		}

		// get the description of a type without a parent. For example if the current parent was a condition
		if (parentLength <= 0 && lengthDescriptionText > 0) {
			return getDescriptionTextForType(descriptionText, null);
		}

		return null;
	}

	/**
	 * Creates a full path of the provided start position
	 * @param currentNode
	 * @param descriptionText
	 * @return
	 */
	protected ArrayList<String> getFullPath(ASTNode currentNode, String descriptionText) {
		ArrayList<String> elements = new ArrayList<String>();
		ASTNode prevNode;
		ASTNode propertyNode = currentNode;

		int counter = 0;
		// The walk climbs until it reaches the file node, or until a node has no previous or
		// parent node.
		while (null != propertyNode && !(propertyNode.getPsi() instanceof TypoScriptFile)) {
			IElementType propertyNodeType = propertyNode.getElementType();

			// if this is a crlf node and the previous node is a PsiErrorElement, we know that the user
			// has not finished typing the key name, so simply remove the CRLF and the PsiErrorElement node
			if (propertyNodeType == TypoScriptTypes.CRLF) {
				propertyNode = propertyNode.getTreePrev();

				if (null == propertyNode) {
					break;
				}

				if (propertyNode.getPsi() instanceof PsiErrorElement) {
					propertyNode = propertyNode.getTreePrev();
					if (null == propertyNode) {
						break;
					}
				}
				propertyNodeType = propertyNode.getElementType();
			}

			// if this is not a PROPERTY_AND_BLOCK node, select all the keyword elements and add the text
			if (propertyNodeType == TypoScriptTypes.KEYWORD ||
				propertyNodeType == TypoScriptTypes.KEYWORD_VALUE ||
				propertyNodeType == TypoScriptTypes.KEYWORD_SEPARATOR ||
				propertyNodeType == TypoScriptTypes.CONDITION_KEYWORD) {
				ASTNode node = propertyNode;
				boolean firstElement = true;

				// go down, until the next element is a condition or a property
				while (propertyNodeType == TypoScriptTypes.KEYWORD ||
					propertyNodeType == TypoScriptTypes.KEYWORD_VALUE ||
					propertyNodeType == TypoScriptTypes.KEYWORD_SEPARATOR ||
					propertyNodeType == TypoScriptTypes.CONDITION_KEYWORD) {
					// When a lookup string is given, it takes the first slot in place of the first
					// keyword node's own text.
					if (firstElement && !descriptionText.isEmpty()) {
						elements.add(descriptionText);
						firstElement = false;
					} else {
						if (propertyNodeType != TypoScriptTypes.KEYWORD_SEPARATOR) {
							String propertyNodeText = node.getText();
							// we don't want to add the same element twice, because this indicates a copy was made
							// which belongs to the same node.
							if (!(elements.size() > 0 && elements.get(0).equals(propertyNodeText))) {
								elements.add(node.getText());
							}
						}
					}

					// get the next node, we use getTreePrev because we want to prioritize the backwards direction
					// we need to go over whitespaces, so Psi won't work here
					prevNode = node.getTreePrev();

					if (null == prevNode) {
						break;
					}

					node = prevNode;
					propertyNodeType = node.getElementType();
				}
			} else if (propertyNodeType == TypoScriptTypes.PROPERTY_AND_BLOCK || propertyNodeType == TypoScriptTypes.PROPERTY) {
				// Children are read from last to first, so keys are added innermost first,
				// matching the order of the flat keyword branch.
				ASTNode node = propertyNode.getLastChildNode();
				boolean firstElement = true;

				while (node != null) {
					// descriptionText is the result of the lookup result. If its not empty, we are in a selected lookup that we need to add as the last element.
					if (firstElement && !descriptionText.isEmpty()) {
						elements.add(descriptionText);
						firstElement = false;
					} else {
						propertyNodeType = node.getElementType();
						// only add the element if it is a keyword or a value
						if (propertyNodeType == TypoScriptTypes.KEYWORD ||
							propertyNodeType == TypoScriptTypes.KEYWORD_VALUE ||
							propertyNodeType == TypoScriptTypes.CONDITION_KEYWORD) {
							elements.add(node.getText());
						}
					}

					// we need to go over whitespaces, so Psi won't work here
					node = node.getTreePrev();
				}
			} // if the node is a value node, take its text as the type
			else if (propertyNodeType == TypoScriptTypes.VALUE && lookupElementType.isEmpty() && descriptionText.isEmpty()) {
				// For a value like "media = |", the trimmed value text becomes the type to
				// document, but only when neither a lookup type nor a lookup string is present.
				lookupElementType = propertyNode.getText().trim();
				// for example if the user is inside a media block "media = |"
			}

			if (null == propertyNode) {
				break;
			}

			// we start on the same level, later we need to go up for further elements
			if (counter > 0) {
				propertyNode = propertyNode.getTreeParent();
			} else {
				propertyNode = propertyNode.getTreeParent().getTreeParent();
			}
			counter++;
		}

		return elements;
	}

	/**
	 * gets the documetation text of an property of a type
	 *
	 * @param descriptionText the description text
	 * @param parent          the parent element
	 * @param type            the delivered type (in case the type was a variable we have an annoated type, but no parent)
	 * @param description     the description if there is one defines inline in the TypoScript code (#key = type, here is the description)
	 * @return
	 */
	@Nullable
	protected String
	getDescriptionTextForProperty(String descriptionText, String parent, String type, @Nullable String description) {
		String returnValue = "";

		TsRefPropertyNode propertyNode;
		// FUNCTIONNAMES and CONDITIONTYPES are pseudo-parents. They select the function and
		// condition reference tables instead of a real type.
		if (parent.equals("FUNCTIONNAMES")) {
			TsRefTypeNode functionTypeNode = Constants.getTypoScriptReference().getFunctionNamesAsType();
			propertyNode = functionTypeNode.getProperties().get(descriptionText);
		} else if (parent.equals("CONDITIONTYPES")) {
			TsRefTypeNode conditionTypeNode = Constants.getTypoScriptReference().getConditionPropertiesAsType();
			propertyNode = conditionTypeNode.getProperties().get(descriptionText);
		} else {
			TsRefTypeNode currentTypeNode = Constants.getTypoScriptReference().getTypes().get(parent);
			// if the parent node was not found, maybe also just because the user doesn't have a proper dictionary selected
			propertyNode = currentTypeNode != null ? currentTypeNode.getProperties().get(descriptionText) : null;
		}

		// if the propertyNode was found, get the description. Else show use the "inline type" and "inline description"
		if (null != propertyNode) {
			String propertyNodeDescription = propertyNode.getDescription().replace("\n", "<br />");

			if (propertyNodeDescription.length() > 0) {
				returnValue += "<div><strong>Description:</strong><br />" + propertyNodeDescription + "</div><br />";
			}

			String properties = "<tr>";
			String values = "<tr>";

			type = propertyNode.getType();
			if (type.length() > 0) {
				properties += "<th style=\"text-align: left;\">Type</th>";
				values += "<td>" + type + "</td>";
			}

			TsRefTypeNode parentTypeNode = propertyNode.getParentType();
			if (null != parentTypeNode) {
				String parentTypeName = parentTypeNode.getName();
				if (parentTypeName.length() > 0) {
					properties += "<th style=\"text-align: left;\">Parent type</th>";
					values += "<td>" + parentTypeName + "</td>";
				}
			}

			Double minVersionNumber = propertyNode.getMinVersion();
			// A version of zero or less means the version is not set, and its column is left out.
			if (minVersionNumber > 0) {
				properties += "<th style=\"text-align: left;\">From version</th>";
				values += "<td>" + minVersionNumber + "</td>";
			}

			Double maxVersionNumber = propertyNode.getMaxVersion();
			if (maxVersionNumber > 0) {
				properties += "<th style=\"text-align: left;\">To version</th>";
				values += "<td>" + maxVersionNumber + "</td>";
			}

			String defaultValueString = propertyNode.getDefaultValue().trim();
			if (defaultValueString.length() > 0) {
				properties += "<th style=\"text-align: left;\">Default Value</th>";
				values += "<td>" + defaultValueString + "</td>";
			}

			// The table is emitted only if at least one column was added. Otherwise the header row
			// would still be the bare "<tr>".
			if (!properties.equals("<tr>")) {
				properties += "</tr>";
				values += "</tr>";
				returnValue += "<table>" + properties + values + "</table>";
			}
		} else {
			return getDescriptionTextForType(type, description);
		}

		// Empty HTML is returned as null, so that no popup is shown.
		return returnValue.length() > 0 ? returnValue : null;
	}

	/**
	 * Get documentation for a type
	 *
	 * @param type        the delivered type (in case the type was a variable we have an annoated type, but no parent)
	 * @param description the description if there is one defined inline in the TypoScript code (#key = type, here is the description)
	 * @return
	 */
	protected String getDescriptionTextForType(String type, @Nullable String description) {
		String returnValue = "";
		TsRefTypeNode currentTypeNode = Constants.getTypoScriptReference().getTypes().get(type);

		if (null == currentTypeNode) {
			return null;
		}

		// An inline description from the TypoScript code takes priority over the reference
		// description of the type.
		if (description != null && description.length() > 0) {
			description = description.replace("\n", "<br />");
		} else {
			description = currentTypeNode.getDescription().replace("\n", "<br />");
		}

		if (description.length() > 0) {
			returnValue += "<div><strong>Description:</strong><br />" + description + "</div><br />";
		}

		String properties = "<tr>";
		String values = "<tr>";

		String typeName = currentTypeNode.getName();

		if (typeName.length() > 0) {
			properties += "<th style=\"text-align: left;\">Type</th>";
			values += "<td>" + typeName + "</td>";
		}

		Double minVersion = currentTypeNode.getMinVersion();
		if (minVersion > 0) {
			properties += "<th style=\"text-align: left;\">From version</th>";
			values += "<td>" + minVersion + "</td>";
		}

		Double maxVersion = currentTypeNode.getMaxVersion();
		if (maxVersion > 0) {
			properties += "<th style=\"text-align: left;\">To version</th>";
			values += "<td>" + maxVersion + "</td>";
		}

		if (!properties.equals("<tr>")) {
			properties += "</tr>";
			values += "</tr>";
			returnValue += "<table>" + properties + values + "</table>";
		}

		return returnValue.length() > 0 ? returnValue : null;
	}
}
