/*
 * Provides the two Sorter instances the structure view model offers, ordering sibling nodes by
 * their displayed text. Both compare TypoScriptStructureViewElement.getPresentableText with
 * String.compareTo, the descending one with its operands swapped. Labels and descriptions come
 * from message keys, and each sorter has its own icon.
 */
package de.cyretix.typoscript.editor.structureView;

import com.intellij.ide.util.treeView.smartTree.ActionPresentation;
import com.intellij.ide.util.treeView.smartTree.Sorter;

import de.cyretix.common.resources.Strings;
import de.cyretix.typoscript.resources.TypoScriptResources;

import java.util.Comparator;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Class which holds the sorter for the ascending & descending structure view.
 */
@SuppressWarnings("rawtypes")
public class TypoScriptStructureViewSorter {
	/**
	 * Sorter for ascending sorting.
	 */
	public static final Sorter ascSorter = new Sorter() {
		@Override
		public Comparator getComparator() {
			return new Comparator() {
				@Override
				public int compare(Object obj1, Object obj2) {
					// Any node that is not a TypoScriptStructureViewElement makes this cast throw
					// ClassCastException.
					TypoScriptStructureViewElement element1 = (TypoScriptStructureViewElement) obj1;
					TypoScriptStructureViewElement element2 = (TypoScriptStructureViewElement) obj2;

					String str1 = element1.getPresentableText();
					String str2 = element2.getPresentableText();

					// If either text is null, the two nodes count as equal and keep their relative
					// position.
					if (str1 == null || str2 == null) {
						return 0;
					}

					// The ordering is case-sensitive by character code: "config" comes before
					// "page", and "Page" comes before "config" because upper case sorts first.
					return str1.compareTo(str2);
				}
			};
		}

		@Override
		public boolean isVisible() {
			return true;
		}

		@NotNull
		@Override
		public ActionPresentation getPresentation() {
			return new ActionPresentation() {
				@NotNull
				@Override
				public String getText() {
					return Strings.message("typoscript.structureTree.ascSorter.name");
				}

				@Override
				public String getDescription() {
					return Strings.message("typoscript.structureTree.ascSorter.description");
				}

				@Override
				public Icon getIcon() {
					return TypoScriptResources.ASC_SORT;
				}
			};
		}

		@NotNull
		@Override
		public String getName() {
			// The name is taken from the same message key as the presentation text.
			return Strings.message("typoscript.structureTree.ascSorter.name");
		}
	};

	/**
	 * Sorter for descending sorting.
	 */
	public static final Sorter descSorter = new Sorter() {
		@Override
		public Comparator getComparator() {
			return new Comparator() {
				@Override
				public int compare(Object obj1, Object obj2) {
					TypoScriptStructureViewElement element1 = (TypoScriptStructureViewElement) obj1;
					TypoScriptStructureViewElement element2 = (TypoScriptStructureViewElement) obj2;

					String str1 = element1.getPresentableText();
					String str2 = element2.getPresentableText();

					if (str1 == null || str2 == null) {
						return 0;
					}

					// Swapping the operands reverses the order, so "page" now comes before
					// "config".
					return str2.compareTo(str1);
				}
			};
		}

		@Override
		public boolean isVisible() {
			return true;
		}

		@NotNull
		@Override
		public ActionPresentation getPresentation() {
			return new ActionPresentation() {
				@NotNull
				@Override
				public String getText() {
					return Strings.message("typoscript.structureTree.descSorter.name");
				}

				@Override
				public String getDescription() {
					return Strings.message("typoscript.structureTree.descSorter.description");
				}

				@Override
				public Icon getIcon() {
					return TypoScriptResources.DESC_SORT;
				}
			};
		}

		@NotNull
		@Override
		public String getName() {
			return Strings.message("typoscript.structureTree.descSorter.name");
		}
	};
}
