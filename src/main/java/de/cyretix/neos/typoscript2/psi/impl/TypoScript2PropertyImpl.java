/*
 * PSI element for a property node that wraps its AST node and exposes whatever the parser placed
 * beneath it. That can be an optional block body, an expression, or one of several value forms,
 * plus lists of meta-property and prototype lines. Each getter searches only direct children, so
 * matches nested inside those children are not returned. TypoScript2 visitors are dispatched to
 * visitProperty.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2BlockInner;
import de.cyretix.neos.typoscript2.psi.TypoScript2Expression;
import de.cyretix.neos.typoscript2.psi.TypoScript2MetaPropertyLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Property;
import de.cyretix.neos.typoscript2.psi.TypoScript2PrototypeLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueArrayGetLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueArrayLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueNamespaceAndObject;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueStringLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypoScript2PropertyImpl extends ASTWrapperPsiElement implements TypoScript2Property {

    public TypoScript2PropertyImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof TypoScript2Visitor) {
            ((TypoScript2Visitor) visitor).visitProperty(this);
        } else {
            super.accept(visitor);
        }
    }

    /**
     * A property can take several shapes, so each single-child getter returns null when that shape
     * is absent and the first matching child when it is present.
     */
    @Nullable
    @Override
    public TypoScript2BlockInner getBlockInner() {
        return findChildByClass(TypoScript2BlockInner.class);
    }

    @Nullable
    @Override
    public TypoScript2Expression getExpression() {
        return findChildByClass(TypoScript2Expression.class);
    }

    @NotNull
    @Override
    public List<TypoScript2MetaPropertyLine> getMetaPropertyLineList() {
        // Lists are never null: a property without meta-property lines yields an empty list, and
        // otherwise the lines come in document order.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2MetaPropertyLine.class);
    }

    @NotNull
    @Override
    public List<TypoScript2PrototypeLine> getPrototypeLineList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2PrototypeLine.class);
    }

    @Nullable
    @Override
    public TypoScript2ValueArrayGetLine getValueArrayGetLine() {
        // None of the value getters is required, so any of them may return null for a given
        // property, and callers must check each one.
        return findChildByClass(TypoScript2ValueArrayGetLine.class);
    }

    @Nullable
    @Override
    public TypoScript2ValueArrayLine getValueArrayLine() {
        return findChildByClass(TypoScript2ValueArrayLine.class);
    }

    @Nullable
    @Override
    public TypoScript2ValueNamespaceAndObject getValueNamespaceAndObject() {
        return findChildByClass(TypoScript2ValueNamespaceAndObject.class);
    }

    @Nullable
    @Override
    public TypoScript2ValueStringLine getValueStringLine() {
        return findChildByClass(TypoScript2ValueStringLine.class);
    }
}
