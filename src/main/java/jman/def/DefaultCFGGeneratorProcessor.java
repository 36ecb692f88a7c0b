/*
 * Builds a context-free grammar from the parsed class definitions by expanding each class's
 * expression into a set of symbol lists and adding each list as a production of that class's
 * symbol. Expansion in concatenate walks the expression tree, carrying a Context with the current
 * labels, the embedding flags and the names of aliases already inlined; chase first strips label
 * and embed wrappers from it. Repetitions become anonymous nonterminals with their own
 * productions. Alias references are either inlined or turned into alias nonterminals whose
 * productions are built the first time, tracked in aliasSymbols. resultProductions and
 * aliasSymbols are never reset, so process should run once per instance.
 */
package jman.def;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import jman.Log;
import jman.cfg.AliasSymbol;
import jman.cfg.AnonymousSymbol;
import jman.cfg.CFGProduction;
import jman.cfg.ClassSymbol;
import jman.cfg.ContextFreeGrammar;
import jman.cfg.LabeledSymbol;
import jman.cfg.NamedTokenSymbol;
import jman.cfg.NonterminalSymbol;
import jman.cfg.StringTokenSymbol;
import jman.cfg.Symbol;
import jman.parser.BasicParser;
import jman.parser.Parser;

/**
 * デフォルトUCFG生成プロセッサクラス。
 */
class DefaultCFGGeneratorProcessor {

    /**
     * Collects every production made, including those of anonymous and alias nonterminals; being a
     * set, equal productions are stored once.
     */
    private Set resultProductions = new HashSet();
    /**
     * Set by process before any expansion; when true, alias references are inlined even without an
     * embed marker, unless that alias is already open.
     */
    private boolean embedAll;

    /**
     * The placeholder label that chase replaces with the parameter labels inside an inlined alias;
     * it labels anonymous repetition symbols and the body of an alias without an explicit label
     * parameter.
     */
    private static final Set INHERITANCE = Collections.singleton("$label");

    /**
     * コンストラクタ。
     */
    public DefaultCFGGeneratorProcessor() {
    }

    /**
     * UCFG を生成して返す。
     * なお、このメソッドは一度だけ呼び出すべきである。
     * @param log ログ
     * @param embedAll 全てのエイリアスを埋め込むか
     * @param root 入力ASTルート
     * @return UCFG
     */
    public ContextFreeGrammar process(Log log, boolean embedAll, Parser.Root root) {
        // Must be stored before the loop, because the alias branch of concatenate reads it.
        this.embedAll = embedAll;
        // 開始クラス記号を取得する
        ClassSymbol startSymbol = root.startClassSymbol();
        // 全てのクラス定義を走査する
        for (Iterator i = root.allClassDefinitions().iterator(); i.hasNext();) {
            // クラス定義を取り出す
            BasicParser.ClassDefinition def = (BasicParser.ClassDefinition) i.next();
            // BasicParser.ClassDefinitionに対応してクラス記号を作る
            ClassSymbol lhs = new ClassSymbol(def.identifier().image(), def, def.identifier());
            // 式に対応する出力文記号列の集合を取得して、対応するクラス記号に登録する
            addProductions(lhs, concatenate(new Context(def.expression()), NULL_TAIL));
        }
        // The start symbol comes from the root as given; the grammar receives all collected
        // productions, anonymous and alias ones included.
        return new ContextFreeGrammar(resultProductions, startSymbol);
    }

    private void addProduction(NonterminalSymbol lhs, List symbolList) {
        resultProductions.add(new CFGProduction(lhs, symbolList));
    }

    /**
     * One production per symbol list; an empty set adds nothing, and an empty list gives an empty
     * right-hand side.
     */
    private void addProductions(NonterminalSymbol lhs, Set symbolLists) {
        for (Iterator i = symbolLists.iterator(); i.hasNext();) {
            List list = (List) i.next();
            addProduction(lhs, list);
        }
    }

    /**
     * Peels any chain of label and embed wrappers off the expression, returning the same context
     * when there are none. Labels gather into a fresh copy so the caller's set stays unchanged,
     * and embed stays true once met. Example: label a over embed over label b over X gives labels
     * {a, b}, embed true and expression X.
     */
    private Context chase(Context context) {
        if (!(context.expression instanceof BasicParser.LabeledExpression)
            && !(context.expression instanceof BasicParser.EmbedExpression)) {
            return context;
        }
        boolean embedding = context.embedding;
        boolean embed = context.embed;
        Set openedAliases = context.openedAliases;
        Set parameterLabels = context.parameterLabels;
        Set labels = new HashSet(context.labels);
        BasicParser.Expression exp = context.expression;
        for ( ; ; ) {
            if (exp instanceof BasicParser.LabeledExpression) {
                BasicParser.LabeledExpression le = (BasicParser.LabeledExpression) exp;
                String image = le.label().image();
                // Inside an inlined alias, "$label" stands for the labels passed in as parameter;
                // outside one it is kept as an ordinary label name.
                if (embedding && image.equals("$label")) {
                    labels.addAll(parameterLabels);
                } else {
                    labels.add(image);
                }
                exp = le.operand();
                continue;
            }
            if (exp instanceof BasicParser.EmbedExpression) {
                BasicParser.EmbedExpression ee = (BasicParser.EmbedExpression) exp;
                exp = ee.operand();
                embed = true;
                continue;
            }
            break;
        }
        return new Context(embedding, embed, openedAliases, parameterLabels, labels, exp);
    }

    /**
     * Returns every symbol list the expression can produce, each followed by each list in tails,
     * where tails holds what comes after the expression. Example: sequence A B with tails {[]}
     * first gives {[B]} for B, then {[A, B]} for A.
     */
    private Set concatenate(Context context, Set tails) {
        context = chase(context);
        BasicParser.Expression expression = context.expression;
        // Alternatives are unioned, each alternative followed by the same tails.
        if (expression instanceof BasicParser.SelectiveExpression) {
            BasicParser.SelectiveExpression exp = (BasicParser.SelectiveExpression) expression;
            Set result = new HashSet();
            for (Iterator i = exp.operands().iterator(); i.hasNext();) {
                BasicParser.Expression subexp = (BasicParser.Expression) i.next();
                result.addAll(concatenate(new Context(context, subexp), tails));
            }
            return result;
        }
        if (expression instanceof BasicParser.SequentialExpression) {
            BasicParser.SequentialExpression exp = (BasicParser.SequentialExpression) expression;
            // Walks from the last operand back, so each earlier operand is prepended to the
            // expansions already built for the later ones.
            for (ListIterator i = exp.operands().listIterator(exp.operands().size()); i.hasPrevious(); ) {
                BasicParser.Expression subexp = (BasicParser.Expression) i.previous();
                tails = concatenate(new Context(context, subexp), tails);
            }
            return tails;
        }
        if (expression instanceof BasicParser.OptionalExpression) {
            BasicParser.OptionalExpression exp = (BasicParser.OptionalExpression) expression;
            // The tails alone stand for the absent operand. Example: optional A with tails {[B]}
            // gives {[B], [A, B]}.
            Set result = new HashSet(tails);
            result.addAll(concatenate(new Context(context, exp.operand()), tails));
            return result;
        }
        // Leaf symbols carry the labels gathered so far and are prepended to every tail.
        if (expression instanceof Parser.TokenIdentifierExpression) {
            Parser.TokenIdentifierExpression exp = (Parser.TokenIdentifierExpression) expression;
            BasicParser.TokenDefinition def = exp.tokenDefinition();
            Symbol symbol = new NamedTokenSymbol(def.identifier().image(), def, exp.identifier());
            return concatenate(new LabeledSymbol(context.labels, symbol), tails);
        }
        if (expression instanceof BasicParser.StringExpression) {
            BasicParser.StringExpression exp = (BasicParser.StringExpression) expression;
            Parser.StringLiteral string = (Parser.StringLiteral) exp.string();
            Symbol symbol = new StringTokenSymbol(string.string(), string.value());
            return concatenate(new LabeledSymbol(context.labels, symbol), tails);
        }
        if (expression instanceof Parser.ClassIdentifierExpression) {
            Parser.ClassIdentifierExpression exp = (Parser.ClassIdentifierExpression) expression;
            BasicParser.ClassDefinition def = exp.classDefinition();
            Symbol symbol = new ClassSymbol(def.identifier().image(), def, exp.identifier());
            return concatenate(new LabeledSymbol(context.labels, symbol), tails);
        }
        // For X* the anonymous symbol N gets N -> each tail and N -> X N, and the caller receives
        // just [N]. The tails are absorbed into N's productions rather than following N. Example:
        // X* before B yields N -> B and N -> X N.
        if (expression instanceof BasicParser.StarExpression) {
            BasicParser.StarExpression exp = ( BasicParser.StarExpression)expression;
            AnonymousSymbol anony = new AnonymousSymbol(exp.mark());
            addProductions(anony, tails);
            addProductions(
                anony, concatenate(
                    new Context(context, exp.operand()), toTails(new LabeledSymbol(INHERITANCE, anony))));
            return toTails(new LabeledSymbol(INHERITANCE, anony));
        }
        // Same shape as star, but N -> X tail replaces N -> tail, so at least one X is required.
        if (expression instanceof BasicParser.PlusExpression) {
            BasicParser.PlusExpression exp = ( BasicParser.PlusExpression)expression;
            AnonymousSymbol anony = new AnonymousSymbol(exp.mark());
            addProductions(anony, concatenate(new Context(context, exp.operand()), tails));
            addProductions(
                anony, concatenate(
                    new Context(context, exp.operand()), toTails(new LabeledSymbol(INHERITANCE, anony))));
            return toTails(new LabeledSymbol(INHERITANCE, anony));
        }
        // Every other expression kind was handled above, so only an alias reference remains.
        assert expression instanceof Parser.AliasIdentifierExpression;
        Parser.AliasIdentifierExpression exp = (Parser.AliasIdentifierExpression) expression;
        Parser.AliasDefinition def = exp.aliasDefinition();
        // Inlines the alias body when embedding is forced or marked. An alias already open on this
        // path is not inlined again, so a recursive alias falls through to an alias symbol instead
        // of expanding without end.
        if ((embedAll || context.embed) && !context.openedAliases.contains(def.identifier().image())) {
            Set openingAliases = new HashSet(context.openedAliases);
            openingAliases.add(def.identifier().image());
            Context newContext;
            // With an explicit label parameter, the caller's labels replace "$label" inside the
            // body, and the body starts unlabeled. Otherwise the caller's labels apply directly to
            // every symbol in the body. The embed flag is reset in both cases.
            if (def.hasExplicitLabelParameter()) {
                newContext = new Context(true, false, openingAliases, context.labels, Collections.EMPTY_SET, def.expression());
            } else {
                newContext = new Context(true, false, openingAliases, Collections.EMPTY_SET, context.labels, def.expression());
            }
            return concatenate(newContext, tails);
        }
        // The alias symbol is built from the aliases open at this point together with the alias
        // name.
        AliasSymbol symbol =
            new AliasSymbol(context.openedAliases, Collections.EMPTY_SET, def.identifier().image(), def);
        // Productions for this alias symbol are generated only the first time it is added. The
        // body is expanded in a fresh context with nothing following it; without an explicit label
        // parameter its symbols carry "$label".
        if (aliasSymbols.add(symbol)) {
            Context newContext;
            if (def.hasExplicitLabelParameter()) {
                newContext = new Context(false, false, Collections.EMPTY_SET, Collections.EMPTY_SET, Collections.EMPTY_SET, def.expression());
            } else {
                newContext = new Context(false, false, Collections.EMPTY_SET, Collections.EMPTY_SET, INHERITANCE, def.expression());
            }
            addProductions(( AliasSymbol)symbol.toSharp(), concatenate(newContext, NULL_TAIL));
        }
        // The reference itself, labeled like any leaf, is prepended to the tails.
        return concatenate(new LabeledSymbol(context.labels, symbol), tails);
    }

    /**
     * Alias symbols whose productions have already been generated.
     */
    private Set aliasSymbols = new HashSet();

    /**
     * One empty list, meaning nothing follows; the overload below recognises it by identity, not
     * by equality.
     */
    private Set NULL_TAIL = Collections.singleton(Collections.EMPTY_LIST);

    /**
     * Prepends ls to a copy of each tail without changing the tails given. An empty tails set
     * gives an empty result; NULL_TAIL is answered directly as {[ls]}.
     */
    private Set concatenate(LabeledSymbol ls, Set tails) {
        if (tails == NULL_TAIL) return toTails(ls);
        Set result = new HashSet();
        for (Iterator i = tails.iterator(); i.hasNext();) {
            List tail = (List) i.next();
            List list = new ArrayList(tail.size() + 1);
            list.add(ls);
            list.addAll(tail);
            result.add(list);
        }
        return result;
    }

    private Set toTails(LabeledSymbol tail) {
        return Collections.singleton(Collections.singletonList(tail));
    }

    /**
     * 文脈。
     */
    private static class Context {
        /**
         * 埋め込みされたエイリアスの中か。
         */
        public final boolean embedding;
        /**
         * embedされているか。
         */
        public final boolean embed;
        /**
         * 埋め込みされたエイリアスの名前の集合。
         */
        public final Set openedAliases;
        /**
         * $labelの代わりに付けるラベルの集合。
         */
        public final Set parameterLabels;
        /**
         * labelの集合。
         */
        public final Set labels;
        /**
         * 式。
         */
        public final BasicParser.Expression expression;
        /**
         * コンストラクタ。
         * @param expression 式
         */
        public Context(BasicParser.Expression expression) {
            this(false, false, Collections.EMPTY_SET, Collections.EMPTY_SET, Collections.EMPTY_SET, expression);
        }
        /**
         * コンストラクタ。
         * @param context 旧文脈
         * @param expression 式
         */
        public Context(Context context, BasicParser.Expression expression) {
            // Copies the flags and set references with a new expression. The sets are shared, so
            // code copies them before changing them, as chase and the alias branch do.
            this(context.embedding, context.embed, context.openedAliases, context.parameterLabels, context.labels, expression);
        }
        /**
         * コンストラクタ。
         * @param embedding 埋め込み中か
         * @param embed embedされているか
         * @param openedAliases 埋め込みされたエイリアスの名前の集合
         * @param parameterLabels $labelの代わりに付けるラベルの集合
         * @param labels labelの集合
         * @param expression 式
         */
        public Context(
            boolean embedding, boolean embed, Set openedAliases, Set parameterLabels, Set labels, BasicParser.Expression expression) {
            this.embedding = embedding;
            this.embed = embed;
            this.openedAliases = openedAliases;
            this.parameterLabels = parameterLabels;
            this.labels = labels;
            this.expression = expression;
        }
        /**
         * ハッシュコード。
         * @return ハッシュコード
         */
        public int hashCode() {
            // Built from the fields the equality method compares, plus expression, which it ignores.
            return parameterLabels.hashCode() + labels.hashCode() + expression.hashCode();
        }
        /**
         * 同値比較。
         * @param rhs 比較対象
         * @return 同値ならtrue、そうでなければfalse
         */
        public boolean equals(Object rhs) {
            if (this == rhs) return true;
            if (rhs instanceof Context) {
                return equals((Context) rhs);
            }
            return false;
        }
        /**
         * 同値比較。
         * @param rhs 比較対象
         * @return 同値ならtrue、そうでなければfalse
         */
        public boolean equals(Context rhs) {
            return parameterLabels.equals(rhs.parameterLabels)
                && labels.equals(rhs.labels)
                && parameterLabels.equals(rhs.parameterLabels);
        }
    }
}
