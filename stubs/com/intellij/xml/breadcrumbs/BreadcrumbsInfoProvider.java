/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: from the element at the caret up through getParent(), each element of one of getLanguages()
 * that acceptElement() takes is a crumb, with getElementInfo() as text and getElementTooltip() as tooltip.
 */
package com.intellij.xml.breadcrumbs;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;

/**
 * Supplies the breadcrumbs of a language.
 */
public abstract class BreadcrumbsInfoProvider {
	/**
	 * @return The languages the provider serves
	 */
	public abstract Language[] getLanguages();

	/**
	 * @param element An element on the way from the caret to the file
	 * @return Whether it is shown as a crumb
	 */
	public abstract boolean acceptElement(PsiElement element);

	/**
	 * @param element An accepted element
	 * @return The text of its crumb
	 */
	public abstract String getElementInfo(PsiElement element);

	/**
	 * @param element An accepted element
	 * @return The tooltip of its crumb, or null
	 */
	public abstract String getElementTooltip(PsiElement element);
}
