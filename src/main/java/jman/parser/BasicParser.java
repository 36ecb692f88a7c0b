package jman.parser;
public class BasicParser {
    protected Node createNode(int symbolID, NodeInitializationParameters parameters) {
        switch(symbolID) {
            case ALIAS_DEFINITION:
            return new DefaultInplementations.AliasDefinition(parameters);
            case CHARACTER_LITERAL:
            return new DefaultInplementations.CharacterLiteral(parameters);
            case CHARACTER_RANGE_TOKEN_EXPRESSION:
            return new DefaultInplementations.CharacterRangeTokenExpression(parameters);
            case CLASS_DEFINITION:
            return new DefaultInplementations.ClassDefinition(parameters);
            case CLASS_NAME_OPTION:
            return new DefaultInplementations.ClassNameOption(parameters);
            case COMPLEMENTARY_TOKEN_EXPRESSION:
            return new DefaultInplementations.ComplementaryTokenExpression(parameters);
            case DIFFERENCE_TOKEN_EXPRESSION:
            return new DefaultInplementations.DifferenceTokenExpression(parameters);
            case EMBED_EXPRESSION:
            return new DefaultInplementations.EmbedExpression(parameters);
            case IDENTIFIER_EXPRESSION:
            return new DefaultInplementations.IdentifierExpression(parameters);
            case IDENTIFIER_TOKEN_EXPRESSION:
            return new DefaultInplementations.IdentifierTokenExpression(parameters);
            case INLINE_EXPRESSION:
            return new DefaultInplementations.InlineExpression(parameters);
            case INTERSECTION_TOKEN_EXPRESSION:
            return new DefaultInplementations.IntersectionTokenExpression(parameters);
            case LABELED_EXPRESSION:
            return new DefaultInplementations.LabeledExpression(parameters);
            case NAME:
            return new DefaultInplementations.Name(parameters);
            case OPTIONAL_EXPRESSION:
            return new DefaultInplementations.OptionalExpression(parameters);
            case OPTIONAL_TOKEN_EXPRESSION:
            return new DefaultInplementations.OptionalTokenExpression(parameters);
            case PACKAGE_OPTION:
            return new DefaultInplementations.PackageOption(parameters);
            case PLUS_EXPRESSION:
            return new DefaultInplementations.PlusExpression(parameters);
            case PLUS_TOKEN_EXPRESSION:
            return new DefaultInplementations.PlusTokenExpression(parameters);
            case ROOT:
            return new DefaultInplementations.Root(parameters);
            case SELECTIVE_EXPRESSION:
            return new DefaultInplementations.SelectiveExpression(parameters);
            case SELECTIVE_TOKEN_EXPRESSION:
            return new DefaultInplementations.SelectiveTokenExpression(parameters);
            case SEQUENTIAL_EXPRESSION:
            return new DefaultInplementations.SequentialExpression(parameters);
            case SEQUENTIAL_TOKEN_EXPRESSION:
            return new DefaultInplementations.SequentialTokenExpression(parameters);
            case STAR_EXPRESSION:
            return new DefaultInplementations.StarExpression(parameters);
            case STAR_TOKEN_EXPRESSION:
            return new DefaultInplementations.StarTokenExpression(parameters);
            case START_SYMBOL_OPTION:
            return new DefaultInplementations.StartSymbolOption(parameters);
            case STRING_EXPRESSION:
            return new DefaultInplementations.StringExpression(parameters);
            case STRING_LITERAL:
            return new DefaultInplementations.StringLiteral(parameters);
            case STRING_TOKEN_EXPRESSION:
            return new DefaultInplementations.StringTokenExpression(parameters);
            case TOKEN_DEFINITION:
            return new DefaultInplementations.TokenDefinition(parameters);
            case WHITE_TOKEN_DEFINITION:
            return new DefaultInplementations.WhiteTokenDefinition(parameters);
        }
        throw new RuntimeException("A node creation was failed.");
    }
    public static class ParseException extends Exception {
        public ParseException(String msg) {
            super(msg);
        }
    }
    public static class Visitor {
        public void visit(Node node) {
        }
    }
    protected static class NodeInitializationParameters {
        private Node[] childNodes;
        private java.util.List labelsIDList;
    }
    public static abstract class Node {
        private void assertValidation(boolean flag) {
            if (!flag) {
                throw new java.lang.Error("bug");
            }
        }
        private static final Node[] EMPTY_NODE_ARRAY = new Node[0];
        private final Node[] childNodes;
        private Node parent;
        private Node next;
        private Node previous;
        protected Node(Node node) {
            this(node.childNodes);
        }
        protected Node(Node[] childNodes) {
            this.childNodes = (childNodes == null) ? EMPTY_NODE_ARRAY : childNodes;
            int length = this.childNodes.length;
            Node prev = null;
            for (int i = 0; i < length; i++) {
                Node node = this.childNodes[i];
                node.parent = this;
                node.previous = prev;
                if (i + 1 < length) {
                    node.next = this.childNodes[i + 1];
                }
                prev = node;
            }
        }
        public final java.util.List childNodes() {
            return java.util.Arrays.asList(childNodes);
        }
        public final Node parentNode() {
            return parent;
        }
        public final Node nextNode() {
            return next;
        }
        public final Node previousNode() {
            return previous;
        }
        public final void replaceChildNode(Node oldValue, Node newValue) {
            assertValidation(oldValue.parent == this);
            newValue.parent = oldValue.parent;
            oldValue.parent = null;
            newValue.next = oldValue.next;
            oldValue.next = null;
            newValue.previous = oldValue.previous;
            oldValue.previous = null;
            if (newValue.previous != null) {
                newValue.previous.next = newValue;
            }
            if (newValue.next != null) {
                newValue.next.previous = newValue;
            }
            java.util.Collections.replaceAll(childNodes(), oldValue, newValue);
        }
        public void reduced() {
        }
        public final void accept(Visitor visitor) {
            visitor.visit(this);
            for (int i = 0; i < childNodes.length; i++) {
                childNodes[i].accept(visitor);
            }
        }
        public String toString() {
            java.io.StringWriter buffer = new java.io.StringWriter();
            java.io.PrintWriter writer = new java.io.PrintWriter(buffer);
            toString(0, writer);
            writer.close();
            return buffer.toString();
        }
        private void toString(int indent, java.io.PrintWriter writer) {
            for (int i = 0; i < indent; i++) {
                writer.print("  ");
            }
            if (this instanceof Token) {
                Token token = (Token) this;
                writer.println(token.toString());
            } else {
                String binaryName = getClass().getName();
                binaryName = binaryName.substring(binaryName.lastIndexOf(".") + 1);
                binaryName = binaryName.substring(binaryName.lastIndexOf("$") + 1);
                writer.println(binaryName);
                indent++;
                for (int i = 0; i < childNodes.length; i++)
                childNodes[i].toString(indent, writer);
            }
        }
    }
    public static final class Token extends Node {
        private final String image;
        private final String sourceName;
        private final int beginLine;
        private final int beginColumn;
        private final int endLine;
        private final int endColumn;
        private final Token previousToken;
        private Token nextToken = null;
        protected Token(String image, String sourceName, int beginLine, int beginColumn, int endLine, int endColumn, Token previousToken) {
            super((Node[]) null);
            this.image = image;
            this.sourceName = sourceName;
            this.beginLine = beginLine;
            this.beginColumn = beginColumn;
            this.endLine = endLine;
            this.endColumn = endColumn;
            this.previousToken = previousToken;
            if (previousToken != null)
            previousToken.nextToken = this;
        }
        public String image() {
            return image;
        }
        public String sourceName() {
            return sourceName;
        }
        public int beginLine() {
            return beginLine;
        }
        public int beginColumn() {
            return beginColumn;
        }
        public int endLine() {
            return endLine;
        }
        public int endColumn() {
            return endColumn;
        }
        public String getLineColumnMessage() {
            return "line " + beginLine + ", column " + beginColumn;
        }
        public String toString() {
            return image + " (" + getLineColumnMessage() + ")";
        }
    }
    public static final int ALIAS_DEFINITION = 53;
    public static abstract class AliasDefinition extends Definition {
        public AliasDefinition(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token identifier();
        public abstract SelectiveExpression expression();
    }
    public static final int CHARACTER_LITERAL = 37;
    public static abstract class CharacterLiteral extends Node {
        public CharacterLiteral(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token value();
    }
    public static final int CHARACTER_RANGE_TOKEN_EXPRESSION = 36;
    public static abstract class CharacterRangeTokenExpression extends TokenExpression {
        public CharacterRangeTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract CharacterLiteral lower();
        public abstract CharacterLiteral upper();
    }
    public static final int CLASS_DEFINITION = 30;
    public static abstract class ClassDefinition extends Definition {
        public ClassDefinition(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token identifier();
        public abstract SelectiveExpression expression();
        public abstract Token superClass();
    }
    public static final int CLASS_NAME_OPTION = 43;
    public static abstract class ClassNameOption extends Option {
        public ClassNameOption(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token name();
        public abstract Token value();
    }
    public static final int COMPLEMENTARY_TOKEN_EXPRESSION = 51;
    public static abstract class ComplementaryTokenExpression extends TokenExpression {
        public ComplementaryTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract TokenExpression operand();
    }
    public static abstract class Definition extends Node {
        public Definition(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token identifier();
    }
    public static final int DIFFERENCE_TOKEN_EXPRESSION = 38;
    public static abstract class DifferenceTokenExpression extends TokenExpression {
        public DifferenceTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract TokenExpression lhs();
        public abstract TokenExpression rhs();
    }
    public static final int EMBED_EXPRESSION = 31;
    public static abstract class EmbedExpression extends Expression {
        public EmbedExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Expression operand();
    }
    public static abstract class Expression extends Node {
        public Expression(Node[] childNodes) {
            super(childNodes);
        }
    }
    public static final int IDENTIFIER_EXPRESSION = 35;
    public static abstract class IdentifierExpression extends Expression {
        public IdentifierExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token identifier();
    }
    public static final int IDENTIFIER_TOKEN_EXPRESSION = 34;
    public static abstract class IdentifierTokenExpression extends TokenExpression {
        public IdentifierTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token identifier();
    }
    public static final int INLINE_EXPRESSION = 44;
    public static abstract class InlineExpression extends IdentifierExpression {
        public InlineExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract ClassDefinition classDefinition();
    }
    public static final int INTERSECTION_TOKEN_EXPRESSION = 57;
    public static abstract class IntersectionTokenExpression extends TokenExpression {
        public IntersectionTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract TokenExpression lhs();
        public abstract TokenExpression rhs();
    }
    public static final int LABELED_EXPRESSION = 54;
    public static abstract class LabeledExpression extends Expression {
        public LabeledExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token label();
        public abstract Expression operand();
    }
    public static final int NAME = 28;
    public static abstract class Name extends Node {
        public Name(Node[] childNodes) {
            super(childNodes);
        }
        public abstract java.util.List/*<Token>*/ identifiers();
    }
    public static abstract class Option extends Node {
        public Option(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token name();
    }
    public static final int OPTIONAL_EXPRESSION = 39;
    public static abstract class OptionalExpression extends Expression {
        public OptionalExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Expression operand();
    }
    public static final int OPTIONAL_TOKEN_EXPRESSION = 29;
    public static abstract class OptionalTokenExpression extends TokenExpression {
        public OptionalTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract TokenExpression operand();
    }
    public static final int PACKAGE_OPTION = 33;
    public static abstract class PackageOption extends Option {
        public PackageOption(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token name();
        public abstract Name value();
    }
    public static final int PLUS_EXPRESSION = 45;
    public static abstract class PlusExpression extends Expression {
        public PlusExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Expression operand();
        public abstract Token mark();
    }
    public static final int PLUS_TOKEN_EXPRESSION = 55;
    public static abstract class PlusTokenExpression extends TokenExpression {
        public PlusTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract TokenExpression operand();
    }
    public static final int ROOT = 52;
    public static abstract class Root extends Node {
        public Root(Node[] childNodes) {
            super(childNodes);
        }
        public abstract java.util.List/*<Definition>*/ definition();
        public abstract Token optionHead();
        public abstract java.util.List/*<Option>*/ option();
    }
    public static final int SELECTIVE_EXPRESSION = 41;
    public static abstract class SelectiveExpression extends Expression {
        public SelectiveExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract java.util.List/*<SequentialExpression>*/ operands();
    }
    public static final int SELECTIVE_TOKEN_EXPRESSION = 40;
    public static abstract class SelectiveTokenExpression extends TokenExpression {
        public SelectiveTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract java.util.List/*<SequentialTokenExpression>*/ operands();
    }
    public static final int SEQUENTIAL_EXPRESSION = 42;
    public static abstract class SequentialExpression extends Expression {
        public SequentialExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract java.util.List/*<Expression>*/ operands();
    }
    public static final int SEQUENTIAL_TOKEN_EXPRESSION = 49;
    public static abstract class SequentialTokenExpression extends TokenExpression {
        public SequentialTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract java.util.List/*<TokenExpression>*/ operands();
    }
    public static final int STAR_EXPRESSION = 47;
    public static abstract class StarExpression extends Expression {
        public StarExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Expression operand();
        public abstract Token mark();
    }
    public static final int STAR_TOKEN_EXPRESSION = 56;
    public static abstract class StarTokenExpression extends TokenExpression {
        public StarTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract TokenExpression operand();
    }
    public static final int START_SYMBOL_OPTION = 58;
    public static abstract class StartSymbolOption extends Option {
        public StartSymbolOption(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token name();
        public abstract Token value();
    }
    public static final int STRING_EXPRESSION = 32;
    public static abstract class StringExpression extends Expression {
        public StringExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract StringLiteral string();
    }
    public static final int STRING_LITERAL = 50;
    public static abstract class StringLiteral extends Node {
        public StringLiteral(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token value();
    }
    public static final int STRING_TOKEN_EXPRESSION = 48;
    public static abstract class StringTokenExpression extends TokenExpression {
        public StringTokenExpression(Node[] childNodes) {
            super(childNodes);
        }
        public abstract StringLiteral string();
    }
    public static final int TOKEN_DEFINITION = 46;
    public static abstract class TokenDefinition extends Definition {
        public TokenDefinition(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token identifier();
        public abstract SelectiveTokenExpression expression();
    }
    public static abstract class TokenExpression extends Node {
        public TokenExpression(Node[] childNodes) {
            super(childNodes);
        }
    }
    public static final int WHITE_TOKEN_DEFINITION = 59;
    public static abstract class WhiteTokenDefinition extends TokenDefinition {
        public WhiteTokenDefinition(Node[] childNodes) {
            super(childNodes);
        }
        public abstract Token identifier();
        public abstract SelectiveTokenExpression expression();
    }
    private static final class LexicalAnalizer {
        private java.util.Iterator tokenIDIterator;
        private java.util.Iterator tokenIterator;
        private int tokenID;
        private Token token;
        public int tokenID() {
            return tokenID;
        }
        public Token token() {
            return token;
        }
        public void next() {
            if (tokenIDIterator != null && tokenIDIterator.hasNext()) {
                Integer tokenIDInteger = (Integer) tokenIDIterator.next();
                tokenID = tokenIDInteger.intValue();
                token = (Token) tokenIterator.next();
            } else {
                tokenID = 0;
                token = null;
                tokenIDIterator = null;
                tokenIterator = null;
            }
        }
        private static class Cursor implements Cloneable {
            public final Object clone() {
                try {
                    Cursor result = (Cursor)super.clone();
                    return result;
                } catch(CloneNotSupportedException e) {
                    throw new InternalError(e.getMessage());
                }
            }
            public int index = 0;
            public int line = 0;
            public int column = 0;
            public int previousLine = -1;
            public int previousColumn = -1;
            public boolean followingCR = false;
            public char next(java.lang.CharSequence charSequence, int tabStop) {
                previousLine = line;
                previousColumn = column;
                char result = charSequence.charAt(index++);
                switch (result) {
                    case '\n':
                    if (followingCR) {
                        break;
                    }
                    case '\r':
                    line++;
                    column = 0;
                    break;
                    case '\t':
                    column = column - (column % tabStop) + tabStop;
                    break;
                    default:
                    column++;
                    break;
                }
                followingCR = (result == '\r');
                return result;
            }
        }
        public LexicalAnalizer(String sourceName, java.lang.CharSequence charSequence, int tabStop) throws ParseException {
            java.util.List tokenIDs = new java.util.LinkedList();
            java.util.List tokens = new java.util.LinkedList();
            Token lastToken = null;
            Cursor begin = new Cursor();
            while (begin.index < charSequence.length()) {
                int state = 0;    // the initial state of DFA.
                Cursor current = (Cursor) begin.clone();
                Cursor lastHit = null;
                int lastHitID = -1;
                dfa:
                while (current.index < charSequence.length()) {
                    char ch = current.next(charSequence, tabStop);
                    int[] map = table[state];
                    int i = 1;
                    for (;;) {
                        if (i >= map.length) {
                            break dfa;
                        }
                        if (map[i++] <= ch & ch <= map[i++]) {
                            state = map[i];
                            break;
                        }
                        i++;
                    }
                    int hitID = table[state][0];
                    if (hitID != -2) {
                        lastHit = (Cursor) current.clone();
                        lastHitID = hitID;
                    }
                }
                if (lastHit == null) {
                    throw new ParseException("parse error: at line " + (begin.line + 1) + " column " + (begin.column + 1) + ", invalid character sequence " + quoted(charSequence.subSequence(begin.index, current.index), false) + "...");
                }
                lastToken = new Token(charSequence.subSequence(begin.index, lastHit.index).toString().intern(), sourceName, begin.line + 1, begin.column + 1, lastHit.previousLine + 1, lastHit.previousColumn + 1, lastToken);
                if (lastHitID != -1) {
                    tokenIDs.add(new Integer(lastHitID));
                    tokens.add(lastToken);
                }
                begin = lastHit;
            }
            tokenIDIterator = tokenIDs.iterator();
            tokenIterator = tokens.iterator();
            next();
        }
        private static final int[][] table = {
            /* DFAState0 */
            {
                -2,
                '\t', '\n', 2,		/* DFAState2 */
                '\f', '\r', 2,		/* DFAState2 */
                ' ', ' ', 2,		/* DFAState2 */
                '\"', '\"', 61,		/* DFAState61 */
                '$', '$', 86,		/* DFAState86 */
                '&', '&', 42,		/* DFAState42 */
                '\'', '\'', 82,		/* DFAState82 */
                '(', '(', 58,		/* DFAState58 */
                ')', ')', 67,		/* DFAState67 */
                '*', '*', 70,		/* DFAState70 */
                '+', '+', 72,		/* DFAState72 */
                '-', '-', 18,		/* DFAState18 */
                '.', '.', 5,		/* DFAState5 */
                '/', '/', 47,		/* DFAState47 */
                ':', ':', 26,		/* DFAState26 */
                ';', ';', 37,		/* DFAState37 */
                '=', '=', 91,		/* DFAState91 */
                '?', '?', 9,		/* DFAState9 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 40,		/* DFAState40 */
                'b', 'b', 13,		/* DFAState13 */
                'c', 'c', 96,		/* DFAState96 */
                'd', 'd', 13,		/* DFAState13 */
                'e', 'e', 17,		/* DFAState17 */
                'f', 's', 13,		/* DFAState13 */
                't', 't', 64,		/* DFAState64 */
                'u', 'z', 13,		/* DFAState13 */
                '|', '|', 76,		/* DFAState76 */
                '~', '~', 22,		/* DFAState22 */
            },
            /* DFAState1 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'S', 13,		/* DFAState13 */
                'T', 'T', 30,		/* DFAState30 */
                'U', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState2 */
            {
                -1,		// $WHITE_TOKEN
                '\t', '\n', 2,		/* DFAState2 */
                '\f', '\r', 2,		/* DFAState2 */
                ' ', ' ', 2,		/* DFAState2 */
                '/', '/', 47,		/* DFAState47 */
            },
            /* DFAState3 */
            {
                -2,
            },
            /* DFAState4 */
            {
                12,		// "$className"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState5 */
            {
                17,		// "."
                '.', '.', 95,		/* DFAState95 */
            },
            /* DFAState6 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 80,		/* DFAState80 */
                'b', 'z', 13,		/* DFAState13 */
            },
            /* DFAState7 */
            {
                1,		// "token"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState8 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'o', 13,		/* DFAState13 */
                'p', 'p', 56,		/* DFAState56 */
                'q', 'z', 13,		/* DFAState13 */
            },
            /* DFAState9 */
            {
                9,		// "?"
            },
            /* DFAState10 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 79,		/* DFAState79 */
                'b', 'z', 13,		/* DFAState13 */
            },
            /* DFAState11 */
            {
                21,		// "$options"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState12 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'R', 13,		/* DFAState13 */
                'S', 'S', 33,		/* DFAState33 */
                'T', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState13 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState14 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'r', 13,		/* DFAState13 */
                's', 's', 28,		/* DFAState28 */
                't', 'z', 13,		/* DFAState13 */
            },
            /* DFAState15 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'd', 13,		/* DFAState13 */
                'e', 'e', 41,		/* DFAState41 */
                'f', 'z', 13,		/* DFAState13 */
            },
            /* DFAState16 */
            {
                15,		// STRING
            },
            /* DFAState17 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'l', 13,		/* DFAState13 */
                'm', 'm', 84,		/* DFAState84 */
                'n', 'w', 13,		/* DFAState13 */
                'x', 'x', 68,		/* DFAState68 */
                'y', 'z', 13,		/* DFAState13 */
            },
            /* DFAState18 */
            {
                18,		// "-"
            },
            /* DFAState19 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'm', 13,		/* DFAState13 */
                'n', 'n', 43,		/* DFAState43 */
                'o', 'z', 13,		/* DFAState13 */
            },
            /* DFAState20 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'q', 13,		/* DFAState13 */
                'r', 'r', 31,		/* DFAState31 */
                's', 'z', 13,		/* DFAState13 */
            },
            /* DFAState21 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'r', 13,		/* DFAState13 */
                's', 's', 46,		/* DFAState46 */
                't', 'z', 13,		/* DFAState13 */
            },
            /* DFAState22 */
            {
                8,		// "~"
            },
            /* DFAState23 */
            {
                -2,
                '\'', '\'', 92,		/* DFAState92 */
                '0', '9', 23,		/* DFAState23 */
                'A', 'F', 23,		/* DFAState23 */
                'a', 'f', 23,		/* DFAState23 */
            },
            /* DFAState24 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'n', 13,		/* DFAState13 */
                'o', 'o', 55,		/* DFAState55 */
                'p', 'z', 13,		/* DFAState13 */
            },
            /* DFAState25 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'D', 13,		/* DFAState13 */
                'E', 'E', 36,		/* DFAState36 */
                'F', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState26 */
            {
                13,		// ":"
            },
            /* DFAState27 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'm', 13,		/* DFAState13 */
                'n', 'n', 78,		/* DFAState78 */
                'o', 'z', 13,		/* DFAState13 */
            },
            /* DFAState28 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'M', 13,		/* DFAState13 */
                'N', 'N', 10,		/* DFAState10 */
                'O', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState29 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'm', 13,		/* DFAState13 */
                'n', 'n', 7,		/* DFAState7 */
                'o', 'z', 13,		/* DFAState13 */
            },
            /* DFAState30 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'D', 13,		/* DFAState13 */
                'E', 'E', 66,		/* DFAState66 */
                'F', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState31 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 's', 13,		/* DFAState13 */
                't', 't', 12,		/* DFAState12 */
                'u', 'z', 13,		/* DFAState13 */
            },
            /* DFAState32 */
            {
                -2,
                '\u0000', '\t', 61,		/* DFAState61 */
                '\n', '\n', 3,		/* DFAState3 */
                '\u000B', '\f', 61,		/* DFAState61 */
                '\r', '\r', 3,		/* DFAState3 */
                '\u000E', '\uFFFF', 61,		/* DFAState61 */
            },
            /* DFAState33 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'x', 13,		/* DFAState13 */
                'y', 'y', 54,		/* DFAState54 */
                'z', 'z', 13,		/* DFAState13 */
            },
            /* DFAState34 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'r', 13,		/* DFAState13 */
                's', 's', 53,		/* DFAState53 */
                't', 'z', 13,		/* DFAState13 */
            },
            /* DFAState35 */
            {
                -1,		// $WHITE_TOKEN
                '\u0000', '\t', 35,		/* DFAState35 */
                '\n', '\n', 2,		/* DFAState2 */
                '\u000B', '\f', 35,		/* DFAState35 */
                '\r', '\r', 2,		/* DFAState2 */
                '\u000E', '\uFFFF', 35,		/* DFAState35 */
            },
            /* DFAState36 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'M', 13,		/* DFAState13 */
                'N', 'N', 81,		/* DFAState81 */
                'O', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState37 */
            {
                14,		// ";"
            },
            /* DFAState38 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'd', 13,		/* DFAState13 */
                'e', 'e', 29,		/* DFAState29 */
                'f', 'z', 13,		/* DFAState13 */
            },
            /* DFAState39 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'n', 13,		/* DFAState13 */
                'o', 'o', 19,		/* DFAState19 */
                'p', 'z', 13,		/* DFAState13 */
            },
            /* DFAState40 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'k', 13,		/* DFAState13 */
                'l', 'l', 83,		/* DFAState83 */
                'm', 'z', 13,		/* DFAState13 */
            },
            /* DFAState41 */
            {
                3,		// "$package"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState42 */
            {
                25,		// "&"
            },
            /* DFAState43 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'r', 13,		/* DFAState13 */
                's', 's', 11,		/* DFAState11 */
                't', 'z', 13,		/* DFAState13 */
            },
            /* DFAState44 */
            {
                -2,
                '\'', '\'', 92,		/* DFAState92 */
            },
            /* DFAState45 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 21,		/* DFAState21 */
                'b', 'z', 13,		/* DFAState13 */
            },
            /* DFAState46 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'r', 13,		/* DFAState13 */
                's', 's', 71,		/* DFAState71 */
                't', 'z', 13,		/* DFAState13 */
            },
            /* DFAState47 */
            {
                -2,
                '/', '/', 35,		/* DFAState35 */
            },
            /* DFAState48 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'c', 13,		/* DFAState13 */
                'd', 'd', 51,		/* DFAState51 */
                'e', 'z', 13,		/* DFAState13 */
            },
            /* DFAState49 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 13,		/* DFAState13 */
                'b', 'b', 24,		/* DFAState24 */
                'c', 'z', 13,		/* DFAState13 */
            },
            /* DFAState50 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'k', 13,		/* DFAState13 */
                'l', 'l', 85,		/* DFAState85 */
                'm', 'z', 13,		/* DFAState13 */
            },
            /* DFAState51 */
            {
                26,		// "embed"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState52 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'N', 13,		/* DFAState13 */
                'O', 'O', 57,		/* DFAState57 */
                'P', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState53 */
            {
                5,		// "extends"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState54 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'l', 13,		/* DFAState13 */
                'm', 'm', 49,		/* DFAState49 */
                'n', 'z', 13,		/* DFAState13 */
            },
            /* DFAState55 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'k', 13,		/* DFAState13 */
                'l', 'l', 63,		/* DFAState63 */
                'm', 'z', 13,		/* DFAState13 */
            },
            /* DFAState56 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 's', 13,		/* DFAState13 */
                't', 't', 62,		/* DFAState62 */
                'u', 'z', 13,		/* DFAState13 */
            },
            /* DFAState57 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'J', 13,		/* DFAState13 */
                'K', 'K', 25,		/* DFAState25 */
                'L', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState58 */
            {
                22,		// "("
            },
            /* DFAState59 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 20,		/* DFAState20 */
                'b', 'z', 13,		/* DFAState13 */
            },
            /* DFAState60 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'f', 13,		/* DFAState13 */
                'g', 'g', 15,		/* DFAState15 */
                'h', 'z', 13,		/* DFAState13 */
            },
            /* DFAState61 */
            {
                -2,
                '\u0000', '\t', 61,		/* DFAState61 */
                '\n', '\n', 3,		/* DFAState3 */
                '\u000B', '\f', 61,		/* DFAState61 */
                '\r', '\r', 3,		/* DFAState3 */
                '\u000E', '!', 61,		/* DFAState61 */
                '\"', '\"', 16,		/* DFAState16 */
                '#', '[', 61,		/* DFAState61 */
                '\\', '\\', 32,		/* DFAState32 */
                ']', '\uFFFF', 61,		/* DFAState61 */
            },
            /* DFAState62 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'h', 13,		/* DFAState13 */
                'i', 'i', 39,		/* DFAState39 */
                'j', 'z', 13,		/* DFAState13 */
            },
            /* DFAState63 */
            {
                6,		// "$startSymbol"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState64 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'n', 13,		/* DFAState13 */
                'o', 'o', 99,		/* DFAState99 */
                'p', 'z', 13,		/* DFAState13 */
            },
            /* DFAState65 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 87,		/* DFAState87 */
                'b', 'z', 13,		/* DFAState13 */
            },
            /* DFAState66 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 93,		/* DFAState93 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState67 */
            {
                23,		// ")"
            },
            /* DFAState68 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 's', 13,		/* DFAState13 */
                't', 't', 73,		/* DFAState73 */
                'u', 'z', 13,		/* DFAState13 */
            },
            /* DFAState69 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'H', 13,		/* DFAState13 */
                'I', 'I', 1,		/* DFAState1 */
                'J', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState70 */
            {
                19,		// "*"
            },
            /* DFAState71 */
            {
                27,		// "class"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState72 */
            {
                20,		// "+"
            },
            /* DFAState73 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'd', 13,		/* DFAState13 */
                'e', 'e', 27,		/* DFAState27 */
                'f', 'z', 13,		/* DFAState13 */
            },
            /* DFAState74 */
            {
                -2,
                '\u0000', '\t', 23,		/* DFAState23 */
                '\n', '\n', 3,		/* DFAState3 */
                '\u000B', '\f', 23,		/* DFAState23 */
                '\r', '\r', 3,		/* DFAState3 */
                '\u000E', '\uFFFF', 23,		/* DFAState23 */
            },
            /* DFAState75 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'G', 13,		/* DFAState13 */
                'H', 'H', 69,		/* DFAState69 */
                'I', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState76 */
            {
                10,		// "|"
            },
            /* DFAState77 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'd', 13,		/* DFAState13 */
                'e', 'e', 4,		/* DFAState4 */
                'f', 'z', 13,		/* DFAState13 */
            },
            /* DFAState78 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'c', 13,		/* DFAState13 */
                'd', 'd', 34,		/* DFAState34 */
                'e', 'z', 13,		/* DFAState13 */
            },
            /* DFAState79 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'l', 13,		/* DFAState13 */
                'm', 'm', 77,		/* DFAState77 */
                'n', 'z', 13,		/* DFAState13 */
            },
            /* DFAState80 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'r', 13,		/* DFAState13 */
                's', 's', 94,		/* DFAState94 */
                't', 'z', 13,		/* DFAState13 */
            },
            /* DFAState81 */
            {
                16,		// "$WHITE_TOKEN"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState82 */
            {
                -2,
                '\u0000', '\t', 44,		/* DFAState44 */
                '\n', '\n', 3,		/* DFAState3 */
                '\u000B', '\f', 44,		/* DFAState44 */
                '\r', '\r', 3,		/* DFAState3 */
                '\u000E', '&', 44,		/* DFAState44 */
                '\'', '\'', 3,		/* DFAState3 */
                '(', '[', 44,		/* DFAState44 */
                '\\', '\\', 74,		/* DFAState74 */
                ']', '\uFFFF', 44,		/* DFAState44 */
            },
            /* DFAState83 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'h', 13,		/* DFAState13 */
                'i', 'i', 6,		/* DFAState6 */
                'j', 'z', 13,		/* DFAState13 */
            },
            /* DFAState84 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 13,		/* DFAState13 */
                'b', 'b', 88,		/* DFAState88 */
                'c', 'z', 13,		/* DFAState13 */
            },
            /* DFAState85 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 90,		/* DFAState90 */
                'b', 'z', 13,		/* DFAState13 */
            },
            /* DFAState86 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'V', 13,		/* DFAState13 */
                'W', 'W', 75,		/* DFAState75 */
                'X', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'b', 13,		/* DFAState13 */
                'c', 'c', 50,		/* DFAState50 */
                'd', 'n', 13,		/* DFAState13 */
                'o', 'o', 8,		/* DFAState8 */
                'p', 'p', 65,		/* DFAState65 */
                'q', 'r', 13,		/* DFAState13 */
                's', 's', 97,		/* DFAState97 */
                't', 'z', 13,		/* DFAState13 */
            },
            /* DFAState87 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'b', 13,		/* DFAState13 */
                'c', 'c', 89,		/* DFAState89 */
                'd', 'z', 13,		/* DFAState13 */
            },
            /* DFAState88 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'd', 13,		/* DFAState13 */
                'e', 'e', 48,		/* DFAState48 */
                'f', 'z', 13,		/* DFAState13 */
            },
            /* DFAState89 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'j', 13,		/* DFAState13 */
                'k', 'k', 98,		/* DFAState98 */
                'l', 'z', 13,		/* DFAState13 */
            },
            /* DFAState90 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'r', 13,		/* DFAState13 */
                's', 's', 14,		/* DFAState14 */
                't', 'z', 13,		/* DFAState13 */
            },
            /* DFAState91 */
            {
                11,		// "="
            },
            /* DFAState92 */
            {
                2,		// CHARACTER
            },
            /* DFAState93 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'S', 13,		/* DFAState13 */
                'T', 'T', 52,		/* DFAState52 */
                'U', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState94 */
            {
                24,		// "alias"
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'z', 13,		/* DFAState13 */
            },
            /* DFAState95 */
            {
                7,		// ".."
            },
            /* DFAState96 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'k', 13,		/* DFAState13 */
                'l', 'l', 45,		/* DFAState45 */
                'm', 'z', 13,		/* DFAState13 */
            },
            /* DFAState97 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 's', 13,		/* DFAState13 */
                't', 't', 59,		/* DFAState59 */
                'u', 'z', 13,		/* DFAState13 */
            },
            /* DFAState98 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'a', 60,		/* DFAState60 */
                'b', 'z', 13,		/* DFAState13 */
            },
            /* DFAState99 */
            {
                4,		// IDENTIFIER
                '$', '$', 13,		/* DFAState13 */
                '0', '9', 13,		/* DFAState13 */
                'A', 'Z', 13,		/* DFAState13 */
                '_', '_', 13,		/* DFAState13 */
                'a', 'j', 13,		/* DFAState13 */
                'k', 'k', 38,		/* DFAState38 */
                'l', 'z', 13,		/* DFAState13 */
            },
        };
    }   // class LexicalAnalizer
    public Root parse(java.io.File file) throws java.io.IOException, ParseException {
        java.io.FileInputStream fis = null;
        java.io.InputStreamReader isr = null;
        java.nio.channels.FileChannel fc = null;
        try {
            fis = new java.io.FileInputStream(file);
            isr = new java.io.InputStreamReader(fis);
            java.nio.charset.Charset charset;
            try {
                charset = java.nio.charset.Charset.forName(isr.getEncoding());
            } catch(java.nio.charset.UnsupportedCharsetException x) {
                charset = null;
            }
            if (charset != null) {
                java.nio.charset.CharsetDecoder decoder = charset.newDecoder();
                fc = fis.getChannel();
                int size = (int)fc.size();
                java.nio.MappedByteBuffer bb = fc.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, size);
                java.nio.CharBuffer cb = decoder.decode(bb);
                return parse(file.getName(), cb, 8);
            } else {
                StringBuffer cb = new StringBuffer();
                char[] buffer = new char[1024];
                for(;;) {
                    int size = isr.read(buffer);
                    if (size < 0)
                    break;
                    cb.append(buffer, 0, size);
                }
                return parse(file.getName(), cb, 8);
            }
        } finally {
            if (fc != null) {
                fc.close();
            }
            if (isr != null) {
                isr.close();
            } else if (fis != null) {
                fis.close();
            }
        }
    }
    private static void error(int state, Token nextToken) throws ParseException {
        java.io.StringWriter buffer = new java.io.StringWriter();
        java.io.PrintWriter writer = new java.io.PrintWriter(buffer);
        writer.println("The token " + nextToken + " should be one of the followings.");
        final String[] tokenStrings = {
            "EOF",
            "\"token\"",
            "CHARACTER",
            "\"$package\"",
            "IDENTIFIER",
            "\"extends\"",
            "\"$startSymbol\"",
            "\"..\"",
            "\"~\"",
            "\"?\"",
            "\"|\"",
            "\"=\"",
            "\"$className\"",
            "\":\"",
            "\";\"",
            "STRING",
            "\"$WHITE_TOKEN\"",
            "\".\"",
            "\"-\"",
            "\"*\"",
            "\"+\"",
            "\"$options\"",
            "\"(\"",
            "\")\"",
            "\"alias\"",
            "\"&\"",
            "\"embed\"",
            "\"class\"",
        };
        int[] tokenIDToNextState = shiftTable[state];
        int length = tokenIDToNextState.length;
        for (int i = 0; i < length; i += 2) {
            int id = tokenIDToNextState[i];
            if (id <= 27) {
                writer.println("                ");
                writer.println(tokenStrings[id]);
            }
        }
        int[] tokenIDToReductionID = reductionTable[state];
        length = tokenIDToReductionID.length;
        for (int i = 0; i < length; i += 2) {
            int id = tokenIDToReductionID[i];
            if (id <= 27) {
                writer.println("                ");
                writer.print(tokenStrings[id]);
            }
        }
        writer.close();
        throw new ParseException(buffer.toString());
    }
    private static final int[][] shiftTable = {
        /* State0 */ {
            21, 55,       // "$options" to State55
            52, -1,       // Root to State-1
        },
        /* State1 */ {
        },
        /* State2 */ {
        },
        /* State3 */ {
            11, 41,       // "=" to State41
        },
        /* State4 */ {
        },
        /* State5 */ {
            75, 1,       // anonymous6 to State1
            10, 29,       // "|" to State29
        },
        /* State6 */ {
        },
        /* State7 */ {
            4, 30,       // IDENTIFIER to State30
        },
        /* State8 */ {
        },
        /* State9 */ {
        },
        /* State10 */ {
            8, 80,       // "~" to State80
            29, 33,       // OptionalTokenExpression to State33
            68, 115,       // anonymous3 to State115
            15, 14,       // STRING to State14
            70, 87,       // TokenPostfix to State87
            49, 73,       // SequentialTokenExpression to State73
            48, 13,       // StringTokenExpression to State13
            2, 63,       // CHARACTER to State63
            4, 70,       // IDENTIFIER to State70
            61, 28,       // TokenPrimary to State28
            51, 47,       // ComplementaryTokenExpression to State47
            34, 101,       // IdentifierTokenExpression to State101
            50, 48,       // StringLiteral to State48
            36, 81,       // CharacterRangeTokenExpression to State81
            63, 12,       // TokenPrefix to State12
            22, 67,       // "(" to State67
            55, 78,       // PlusTokenExpression to State78
            56, 106,       // StarTokenExpression to State106
            37, 108,       // CharacterLiteral to State108
            57, 8,       // IntersectionTokenExpression to State8
            38, 6,       // DifferenceTokenExpression to State6
            65, 62,       // TokenOperand to State62
            40, 21,       // SelectiveTokenExpression to State21
        },
        /* State11 */ {
        },
        /* State12 */ {
        },
        /* State13 */ {
        },
        /* State14 */ {
        },
        /* State15 */ {
            4, 104,       // IDENTIFIER to State104
        },
        /* State16 */ {
        },
        /* State17 */ {
            11, 10,       // "=" to State10
        },
        /* State18 */ {
            4, 3,       // IDENTIFIER to State3
        },
        /* State19 */ {
            23, 77,       // ")" to State77
        },
        /* State20 */ {
            60, 46,       // anonymous1 to State46
            53, 65,       // AliasDefinition to State65
            46, 95,       // TokenDefinition to State95
            30, 79,       // ClassDefinition to State79
            64, 97,       // Definitions to State97
            24, 18,       // "alias" to State18
            1, 92,       // "token" to State92
            27, 7,       // "class" to State7
            59, 44,       // WhiteTokenDefinition to State44
        },
        /* State21 */ {
        },
        /* State22 */ {
        },
        /* State23 */ {
        },
        /* State24 */ {
        },
        /* State25 */ {
            72, 69,       // Prefix to State69
            54, 4,       // LabeledExpression to State4
            44, 42,       // InlineExpression to State42
            35, 9,       // IdentifierExpression to State9
            74, 103,       // Primary to State103
            22, 45,       // "(" to State45
            15, 14,       // STRING to State14
            26, 109,       // "embed" to State109
            31, 74,       // EmbedExpression to State74
            32, 27,       // StringExpression to State27
            4, 53,       // IDENTIFIER to State53
            50, 114,       // StringLiteral to State114
        },
        /* State26 */ {
        },
        /* State27 */ {
        },
        /* State28 */ {
        },
        /* State29 */ {
            44, 42,       // InlineExpression to State42
            45, 113,       // PlusExpression to State113
            69, 34,       // anonymous5 to State34
            47, 51,       // StarExpression to State51
            15, 14,       // STRING to State14
            31, 74,       // EmbedExpression to State74
            32, 27,       // StringExpression to State27
            4, 53,       // IDENTIFIER to State53
            50, 114,       // StringLiteral to State114
            72, 105,       // Prefix to State105
            54, 4,       // LabeledExpression to State4
            73, 49,       // Postfix to State49
            35, 9,       // IdentifierExpression to State9
            74, 103,       // Primary to State103
            22, 45,       // "(" to State45
            26, 109,       // "embed" to State109
            39, 110,       // OptionalExpression to State110
            42, 5,       // SequentialExpression to State5
        },
        /* State30 */ {
            5, 94,       // "extends" to State94
            11, 85,       // "=" to State85
        },
        /* State31 */ {
        },
        /* State32 */ {
            17, 59,       // "." to State59
            66, 58,       // anonymous0 to State58
        },
        /* State33 */ {
        },
        /* State34 */ {
        },
        /* State35 */ {
        },
        /* State36 */ {
            8, 80,       // "~" to State80
            29, 33,       // OptionalTokenExpression to State33
            15, 14,       // STRING to State14
            70, 37,       // TokenPostfix to State37
            48, 13,       // StringTokenExpression to State13
            2, 63,       // CHARACTER to State63
            4, 70,       // IDENTIFIER to State70
            61, 28,       // TokenPrimary to State28
            51, 47,       // ComplementaryTokenExpression to State47
            34, 101,       // IdentifierTokenExpression to State101
            50, 48,       // StringLiteral to State48
            36, 81,       // CharacterRangeTokenExpression to State81
            63, 12,       // TokenPrefix to State12
            22, 67,       // "(" to State67
            55, 78,       // PlusTokenExpression to State78
            56, 106,       // StarTokenExpression to State106
            37, 108,       // CharacterLiteral to State108
        },
        /* State37 */ {
            19, 57,       // "*" to State57
            9, 2,       // "?" to State2
            20, 111,       // "+" to State111
        },
        /* State38 */ {
            23, 98,       // ")" to State98
        },
        /* State39 */ {
        },
        /* State40 */ {
        },
        /* State41 */ {
            44, 42,       // InlineExpression to State42
            45, 113,       // PlusExpression to State113
            69, 34,       // anonymous5 to State34
            47, 51,       // StarExpression to State51
            15, 14,       // STRING to State14
            31, 74,       // EmbedExpression to State74
            32, 27,       // StringExpression to State27
            4, 53,       // IDENTIFIER to State53
            50, 114,       // StringLiteral to State114
            72, 105,       // Prefix to State105
            54, 4,       // LabeledExpression to State4
            73, 49,       // Postfix to State49
            35, 9,       // IdentifierExpression to State9
            74, 103,       // Primary to State103
            22, 45,       // "(" to State45
            26, 109,       // "embed" to State109
            39, 110,       // OptionalExpression to State110
            41, 23,       // SelectiveExpression to State23
            42, 116,       // SequentialExpression to State116
        },
        /* State42 */ {
        },
        /* State43 */ {
            60, 83,       // anonymous1 to State83
            12, 15,       // "$className" to State15
            46, 95,       // TokenDefinition to State95
            30, 79,       // ClassDefinition to State79
            71, 50,       // Options to State50
            33, 39,       // PackageOption to State39
            3, 72,       // "$package" to State72
            1, 92,       // "token" to State92
            53, 65,       // AliasDefinition to State65
            62, 75,       // anonymous2 to State75
            6, 86,       // "$startSymbol" to State86
            64, 97,       // Definitions to State97
            24, 18,       // "alias" to State18
            58, 60,       // StartSymbolOption to State60
            27, 7,       // "class" to State7
            43, 107,       // ClassNameOption to State107
            59, 44,       // WhiteTokenDefinition to State44
        },
        /* State44 */ {
        },
        /* State45 */ {
            44, 42,       // InlineExpression to State42
            45, 113,       // PlusExpression to State113
            30, 19,       // ClassDefinition to State19
            69, 34,       // anonymous5 to State34
            47, 51,       // StarExpression to State51
            15, 14,       // STRING to State14
            31, 74,       // EmbedExpression to State74
            32, 27,       // StringExpression to State27
            4, 53,       // IDENTIFIER to State53
            50, 114,       // StringLiteral to State114
            72, 105,       // Prefix to State105
            54, 4,       // LabeledExpression to State4
            73, 49,       // Postfix to State49
            35, 9,       // IdentifierExpression to State9
            74, 103,       // Primary to State103
            22, 45,       // "(" to State45
            26, 109,       // "embed" to State109
            39, 110,       // OptionalExpression to State110
            27, 7,       // "class" to State7
            41, 38,       // SelectiveExpression to State38
            42, 116,       // SequentialExpression to State116
        },
        /* State46 */ {
        },
        /* State47 */ {
        },
        /* State48 */ {
        },
        /* State49 */ {
            9, 26,       // "?" to State26
            44, 42,       // InlineExpression to State42
            45, 113,       // PlusExpression to State113
            69, 91,       // anonymous5 to State91
            47, 51,       // StarExpression to State51
            15, 14,       // STRING to State14
            31, 74,       // EmbedExpression to State74
            32, 27,       // StringExpression to State27
            4, 53,       // IDENTIFIER to State53
            50, 114,       // StringLiteral to State114
            72, 105,       // Prefix to State105
            54, 4,       // LabeledExpression to State4
            73, 49,       // Postfix to State49
            19, 40,       // "*" to State40
            35, 9,       // IdentifierExpression to State9
            20, 52,       // "+" to State52
            74, 103,       // Primary to State103
            22, 45,       // "(" to State45
            26, 109,       // "embed" to State109
            39, 110,       // OptionalExpression to State110
        },
        /* State50 */ {
            14, 43,       // ";" to State43
        },
        /* State51 */ {
        },
        /* State52 */ {
        },
        /* State53 */ {
            13, 25,       // ":" to State25
        },
        /* State54 */ {
        },
        /* State55 */ {
            60, 83,       // anonymous1 to State83
            12, 15,       // "$className" to State15
            46, 95,       // TokenDefinition to State95
            30, 79,       // ClassDefinition to State79
            71, 50,       // Options to State50
            33, 39,       // PackageOption to State39
            3, 72,       // "$package" to State72
            1, 92,       // "token" to State92
            53, 65,       // AliasDefinition to State65
            62, 35,       // anonymous2 to State35
            6, 86,       // "$startSymbol" to State86
            64, 97,       // Definitions to State97
            24, 18,       // "alias" to State18
            58, 60,       // StartSymbolOption to State60
            27, 7,       // "class" to State7
            43, 107,       // ClassNameOption to State107
            59, 44,       // WhiteTokenDefinition to State44
        },
        /* State56 */ {
            8, 80,       // "~" to State80
            29, 33,       // OptionalTokenExpression to State33
            15, 14,       // STRING to State14
            70, 64,       // TokenPostfix to State64
            48, 13,       // StringTokenExpression to State13
            2, 63,       // CHARACTER to State63
            4, 70,       // IDENTIFIER to State70
            61, 28,       // TokenPrimary to State28
            51, 47,       // ComplementaryTokenExpression to State47
            34, 101,       // IdentifierTokenExpression to State101
            50, 48,       // StringLiteral to State48
            36, 81,       // CharacterRangeTokenExpression to State81
            63, 12,       // TokenPrefix to State12
            22, 67,       // "(" to State67
            55, 78,       // PlusTokenExpression to State78
            56, 106,       // StarTokenExpression to State106
            37, 108,       // CharacterLiteral to State108
        },
        /* State57 */ {
        },
        /* State58 */ {
        },
        /* State59 */ {
            4, 32,       // IDENTIFIER to State32
        },
        /* State60 */ {
        },
        /* State61 */ {
            8, 80,       // "~" to State80
            29, 33,       // OptionalTokenExpression to State33
            68, 115,       // anonymous3 to State115
            15, 14,       // STRING to State14
            70, 87,       // TokenPostfix to State87
            49, 76,       // SequentialTokenExpression to State76
            48, 13,       // StringTokenExpression to State13
            2, 63,       // CHARACTER to State63
            4, 70,       // IDENTIFIER to State70
            61, 28,       // TokenPrimary to State28
            51, 47,       // ComplementaryTokenExpression to State47
            34, 101,       // IdentifierTokenExpression to State101
            50, 48,       // StringLiteral to State48
            36, 81,       // CharacterRangeTokenExpression to State81
            63, 12,       // TokenPrefix to State12
            22, 67,       // "(" to State67
            55, 78,       // PlusTokenExpression to State78
            56, 106,       // StarTokenExpression to State106
            37, 108,       // CharacterLiteral to State108
            57, 8,       // IntersectionTokenExpression to State8
            38, 6,       // DifferenceTokenExpression to State6
            65, 62,       // TokenOperand to State62
        },
        /* State62 */ {
            8, 80,       // "~" to State80
            29, 33,       // OptionalTokenExpression to State33
            68, 66,       // anonymous3 to State66
            15, 14,       // STRING to State14
            70, 87,       // TokenPostfix to State87
            48, 13,       // StringTokenExpression to State13
            2, 63,       // CHARACTER to State63
            4, 70,       // IDENTIFIER to State70
            61, 28,       // TokenPrimary to State28
            51, 47,       // ComplementaryTokenExpression to State47
            34, 101,       // IdentifierTokenExpression to State101
            50, 48,       // StringLiteral to State48
            18, 36,       // "-" to State36
            36, 81,       // CharacterRangeTokenExpression to State81
            63, 12,       // TokenPrefix to State12
            22, 67,       // "(" to State67
            25, 56,       // "&" to State56
            55, 78,       // PlusTokenExpression to State78
            56, 106,       // StarTokenExpression to State106
            37, 108,       // CharacterLiteral to State108
            57, 8,       // IntersectionTokenExpression to State8
            38, 6,       // DifferenceTokenExpression to State6
            65, 62,       // TokenOperand to State62
        },
        /* State63 */ {
        },
        /* State64 */ {
            19, 57,       // "*" to State57
            9, 2,       // "?" to State2
            20, 111,       // "+" to State111
        },
        /* State65 */ {
        },
        /* State66 */ {
        },
        /* State67 */ {
            8, 80,       // "~" to State80
            29, 33,       // OptionalTokenExpression to State33
            68, 115,       // anonymous3 to State115
            15, 14,       // STRING to State14
            70, 87,       // TokenPostfix to State87
            49, 73,       // SequentialTokenExpression to State73
            48, 13,       // StringTokenExpression to State13
            2, 63,       // CHARACTER to State63
            4, 70,       // IDENTIFIER to State70
            61, 28,       // TokenPrimary to State28
            51, 47,       // ComplementaryTokenExpression to State47
            34, 101,       // IdentifierTokenExpression to State101
            50, 48,       // StringLiteral to State48
            36, 81,       // CharacterRangeTokenExpression to State81
            63, 12,       // TokenPrefix to State12
            22, 67,       // "(" to State67
            55, 78,       // PlusTokenExpression to State78
            56, 106,       // StarTokenExpression to State106
            37, 108,       // CharacterLiteral to State108
            57, 8,       // IntersectionTokenExpression to State8
            38, 6,       // DifferenceTokenExpression to State6
            65, 62,       // TokenOperand to State62
            40, 100,       // SelectiveTokenExpression to State100
        },
        /* State68 */ {
            44, 42,       // InlineExpression to State42
            45, 113,       // PlusExpression to State113
            69, 34,       // anonymous5 to State34
            47, 51,       // StarExpression to State51
            15, 14,       // STRING to State14
            31, 74,       // EmbedExpression to State74
            32, 27,       // StringExpression to State27
            4, 53,       // IDENTIFIER to State53
            50, 114,       // StringLiteral to State114
            72, 105,       // Prefix to State105
            54, 4,       // LabeledExpression to State4
            73, 49,       // Postfix to State49
            35, 9,       // IdentifierExpression to State9
            74, 103,       // Primary to State103
            22, 45,       // "(" to State45
            26, 109,       // "embed" to State109
            39, 110,       // OptionalExpression to State110
            41, 24,       // SelectiveExpression to State24
            42, 116,       // SequentialExpression to State116
        },
        /* State69 */ {
        },
        /* State70 */ {
        },
        /* State71 */ {
        },
        /* State72 */ {
            28, 93,       // Name to State93
            4, 117,       // IDENTIFIER to State117
        },
        /* State73 */ {
            67, 84,       // anonymous4 to State84
            10, 61,       // "|" to State61
        },
        /* State74 */ {
        },
        /* State75 */ {
        },
        /* State76 */ {
            67, 96,       // anonymous4 to State96
            10, 61,       // "|" to State61
        },
        /* State77 */ {
        },
        /* State78 */ {
        },
        /* State79 */ {
        },
        /* State80 */ {
            8, 80,       // "~" to State80
            15, 14,       // STRING to State14
            48, 13,       // StringTokenExpression to State13
            2, 63,       // CHARACTER to State63
            4, 70,       // IDENTIFIER to State70
            61, 28,       // TokenPrimary to State28
            51, 47,       // ComplementaryTokenExpression to State47
            34, 101,       // IdentifierTokenExpression to State101
            50, 48,       // StringLiteral to State48
            36, 81,       // CharacterRangeTokenExpression to State81
            63, 82,       // TokenPrefix to State82
            22, 67,       // "(" to State67
            37, 108,       // CharacterLiteral to State108
        },
        /* State81 */ {
        },
        /* State82 */ {
        },
        /* State83 */ {
        },
        /* State84 */ {
        },
        /* State85 */ {
            44, 42,       // InlineExpression to State42
            45, 113,       // PlusExpression to State113
            69, 34,       // anonymous5 to State34
            47, 51,       // StarExpression to State51
            15, 14,       // STRING to State14
            31, 74,       // EmbedExpression to State74
            32, 27,       // StringExpression to State27
            4, 53,       // IDENTIFIER to State53
            50, 114,       // StringLiteral to State114
            72, 105,       // Prefix to State105
            54, 4,       // LabeledExpression to State4
            73, 49,       // Postfix to State49
            35, 9,       // IdentifierExpression to State9
            74, 103,       // Primary to State103
            22, 45,       // "(" to State45
            26, 109,       // "embed" to State109
            39, 110,       // OptionalExpression to State110
            41, 11,       // SelectiveExpression to State11
            42, 116,       // SequentialExpression to State116
        },
        /* State86 */ {
            4, 31,       // IDENTIFIER to State31
        },
        /* State87 */ {
            19, 57,       // "*" to State57
            9, 2,       // "?" to State2
            20, 111,       // "+" to State111
        },
        /* State88 */ {
            11, 102,       // "=" to State102
        },
        /* State89 */ {
            11, 68,       // "=" to State68
        },
        /* State90 */ {
            2, 63,       // CHARACTER to State63
            37, 71,       // CharacterLiteral to State71
        },
        /* State91 */ {
        },
        /* State92 */ {
            16, 17,       // "$WHITE_TOKEN" to State17
            4, 88,       // IDENTIFIER to State88
        },
        /* State93 */ {
        },
        /* State94 */ {
            4, 89,       // IDENTIFIER to State89
        },
        /* State95 */ {
        },
        /* State96 */ {
        },
        /* State97 */ {
            14, 20,       // ";" to State20
        },
        /* State98 */ {
        },
        /* State99 */ {
        },
        /* State100 */ {
            23, 112,       // ")" to State112
        },
        /* State101 */ {
        },
        /* State102 */ {
            8, 80,       // "~" to State80
            29, 33,       // OptionalTokenExpression to State33
            68, 115,       // anonymous3 to State115
            15, 14,       // STRING to State14
            70, 87,       // TokenPostfix to State87
            49, 73,       // SequentialTokenExpression to State73
            48, 13,       // StringTokenExpression to State13
            2, 63,       // CHARACTER to State63
            4, 70,       // IDENTIFIER to State70
            61, 28,       // TokenPrimary to State28
            51, 47,       // ComplementaryTokenExpression to State47
            34, 101,       // IdentifierTokenExpression to State101
            50, 48,       // StringLiteral to State48
            36, 81,       // CharacterRangeTokenExpression to State81
            63, 12,       // TokenPrefix to State12
            22, 67,       // "(" to State67
            55, 78,       // PlusTokenExpression to State78
            56, 106,       // StarTokenExpression to State106
            37, 108,       // CharacterLiteral to State108
            57, 8,       // IntersectionTokenExpression to State8
            38, 6,       // DifferenceTokenExpression to State6
            65, 62,       // TokenOperand to State62
            40, 54,       // SelectiveTokenExpression to State54
        },
        /* State103 */ {
        },
        /* State104 */ {
        },
        /* State105 */ {
        },
        /* State106 */ {
        },
        /* State107 */ {
        },
        /* State108 */ {
            7, 90,       // ".." to State90
        },
        /* State109 */ {
            72, 16,       // Prefix to State16
            54, 4,       // LabeledExpression to State4
            44, 42,       // InlineExpression to State42
            35, 9,       // IdentifierExpression to State9
            74, 103,       // Primary to State103
            22, 45,       // "(" to State45
            15, 14,       // STRING to State14
            26, 109,       // "embed" to State109
            31, 74,       // EmbedExpression to State74
            32, 27,       // StringExpression to State27
            4, 53,       // IDENTIFIER to State53
            50, 114,       // StringLiteral to State114
        },
        /* State110 */ {
        },
        /* State111 */ {
        },
        /* State112 */ {
        },
        /* State113 */ {
        },
        /* State114 */ {
        },
        /* State115 */ {
        },
        /* State116 */ {
            75, 22,       // anonymous6 to State22
            10, 29,       // "|" to State29
        },
        /* State117 */ {
            17, 59,       // "." to State59
            66, 99,       // anonymous0 to State99
        },
    };
    private static final int[][] reductionTable = {
        /* State0 */ {
        },
        /* State1 */ {
            14, 0,   // ";" to anonymous6 --> "|" operands:SequentialExpression $label:anonymous6
            23, 0,   // ")" to anonymous6 --> "|" operands:SequentialExpression $label:anonymous6
        },
        /* State2 */ {
            8, 1,   // "~" to OptionalTokenExpression --> operand:TokenPostfix "?"
            9, 1,   // "?" to OptionalTokenExpression --> operand:TokenPostfix "?"
            10, 1,   // "|" to OptionalTokenExpression --> operand:TokenPostfix "?"
            14, 1,   // ";" to OptionalTokenExpression --> operand:TokenPostfix "?"
            15, 1,   // STRING to OptionalTokenExpression --> operand:TokenPostfix "?"
            2, 1,   // CHARACTER to OptionalTokenExpression --> operand:TokenPostfix "?"
            4, 1,   // IDENTIFIER to OptionalTokenExpression --> operand:TokenPostfix "?"
            18, 1,   // "-" to OptionalTokenExpression --> operand:TokenPostfix "?"
            19, 1,   // "*" to OptionalTokenExpression --> operand:TokenPostfix "?"
            20, 1,   // "+" to OptionalTokenExpression --> operand:TokenPostfix "?"
            22, 1,   // "(" to OptionalTokenExpression --> operand:TokenPostfix "?"
            23, 1,   // ")" to OptionalTokenExpression --> operand:TokenPostfix "?"
            25, 1,   // "&" to OptionalTokenExpression --> operand:TokenPostfix "?"
        },
        /* State3 */ {
        },
        /* State4 */ {
            9, 2,   // "?" to Prefix --> $label:LabeledExpression
            10, 2,   // "|" to Prefix --> $label:LabeledExpression
            19, 2,   // "*" to Prefix --> $label:LabeledExpression
            20, 2,   // "+" to Prefix --> $label:LabeledExpression
            14, 2,   // ";" to Prefix --> $label:LabeledExpression
            22, 2,   // "(" to Prefix --> $label:LabeledExpression
            23, 2,   // ")" to Prefix --> $label:LabeledExpression
            15, 2,   // STRING to Prefix --> $label:LabeledExpression
            26, 2,   // "embed" to Prefix --> $label:LabeledExpression
            4, 2,   // IDENTIFIER to Prefix --> $label:LabeledExpression
        },
        /* State5 */ {
            14, 3,   // ";" to anonymous6 -->
            23, 3,   // ")" to anonymous6 -->
        },
        /* State6 */ {
            8, 4,   // "~" to TokenOperand --> $label:DifferenceTokenExpression
            10, 4,   // "|" to TokenOperand --> $label:DifferenceTokenExpression
            18, 4,   // "-" to TokenOperand --> $label:DifferenceTokenExpression
            14, 4,   // ";" to TokenOperand --> $label:DifferenceTokenExpression
            22, 4,   // "(" to TokenOperand --> $label:DifferenceTokenExpression
            23, 4,   // ")" to TokenOperand --> $label:DifferenceTokenExpression
            15, 4,   // STRING to TokenOperand --> $label:DifferenceTokenExpression
            25, 4,   // "&" to TokenOperand --> $label:DifferenceTokenExpression
            2, 4,   // CHARACTER to TokenOperand --> $label:DifferenceTokenExpression
            4, 4,   // IDENTIFIER to TokenOperand --> $label:DifferenceTokenExpression
        },
        /* State7 */ {
        },
        /* State8 */ {
            8, 5,   // "~" to TokenOperand --> $label:IntersectionTokenExpression
            10, 5,   // "|" to TokenOperand --> $label:IntersectionTokenExpression
            18, 5,   // "-" to TokenOperand --> $label:IntersectionTokenExpression
            14, 5,   // ";" to TokenOperand --> $label:IntersectionTokenExpression
            22, 5,   // "(" to TokenOperand --> $label:IntersectionTokenExpression
            23, 5,   // ")" to TokenOperand --> $label:IntersectionTokenExpression
            15, 5,   // STRING to TokenOperand --> $label:IntersectionTokenExpression
            25, 5,   // "&" to TokenOperand --> $label:IntersectionTokenExpression
            2, 5,   // CHARACTER to TokenOperand --> $label:IntersectionTokenExpression
            4, 5,   // IDENTIFIER to TokenOperand --> $label:IntersectionTokenExpression
        },
        /* State9 */ {
            9, 6,   // "?" to Primary --> $label:IdentifierExpression
            10, 6,   // "|" to Primary --> $label:IdentifierExpression
            19, 6,   // "*" to Primary --> $label:IdentifierExpression
            20, 6,   // "+" to Primary --> $label:IdentifierExpression
            14, 6,   // ";" to Primary --> $label:IdentifierExpression
            22, 6,   // "(" to Primary --> $label:IdentifierExpression
            23, 6,   // ")" to Primary --> $label:IdentifierExpression
            15, 6,   // STRING to Primary --> $label:IdentifierExpression
            26, 6,   // "embed" to Primary --> $label:IdentifierExpression
            4, 6,   // IDENTIFIER to Primary --> $label:IdentifierExpression
        },
        /* State10 */ {
            10, 7,   // "|" to anonymous3 -->
            14, 7,   // ";" to anonymous3 -->
        },
        /* State11 */ {
            14, 8,   // ";" to ClassDefinition --> "class" identifier:IDENTIFIER "=" expression:SelectiveExpression
            23, 8,   // ")" to ClassDefinition --> "class" identifier:IDENTIFIER "=" expression:SelectiveExpression
        },
        /* State12 */ {
            8, 9,   // "~" to TokenPostfix --> $label:TokenPrefix
            9, 9,   // "?" to TokenPostfix --> $label:TokenPrefix
            10, 9,   // "|" to TokenPostfix --> $label:TokenPrefix
            14, 9,   // ";" to TokenPostfix --> $label:TokenPrefix
            15, 9,   // STRING to TokenPostfix --> $label:TokenPrefix
            2, 9,   // CHARACTER to TokenPostfix --> $label:TokenPrefix
            4, 9,   // IDENTIFIER to TokenPostfix --> $label:TokenPrefix
            18, 9,   // "-" to TokenPostfix --> $label:TokenPrefix
            19, 9,   // "*" to TokenPostfix --> $label:TokenPrefix
            20, 9,   // "+" to TokenPostfix --> $label:TokenPrefix
            22, 9,   // "(" to TokenPostfix --> $label:TokenPrefix
            23, 9,   // ")" to TokenPostfix --> $label:TokenPrefix
            25, 9,   // "&" to TokenPostfix --> $label:TokenPrefix
        },
        /* State13 */ {
            8, 10,   // "~" to TokenPrimary --> $label:StringTokenExpression
            9, 10,   // "?" to TokenPrimary --> $label:StringTokenExpression
            10, 10,   // "|" to TokenPrimary --> $label:StringTokenExpression
            14, 10,   // ";" to TokenPrimary --> $label:StringTokenExpression
            15, 10,   // STRING to TokenPrimary --> $label:StringTokenExpression
            2, 10,   // CHARACTER to TokenPrimary --> $label:StringTokenExpression
            4, 10,   // IDENTIFIER to TokenPrimary --> $label:StringTokenExpression
            18, 10,   // "-" to TokenPrimary --> $label:StringTokenExpression
            19, 10,   // "*" to TokenPrimary --> $label:StringTokenExpression
            20, 10,   // "+" to TokenPrimary --> $label:StringTokenExpression
            22, 10,   // "(" to TokenPrimary --> $label:StringTokenExpression
            23, 10,   // ")" to TokenPrimary --> $label:StringTokenExpression
            25, 10,   // "&" to TokenPrimary --> $label:StringTokenExpression
        },
        /* State14 */ {
            8, 11,   // "~" to StringLiteral --> value:STRING
            9, 11,   // "?" to StringLiteral --> value:STRING
            10, 11,   // "|" to StringLiteral --> value:STRING
            14, 11,   // ";" to StringLiteral --> value:STRING
            15, 11,   // STRING to StringLiteral --> value:STRING
            2, 11,   // CHARACTER to StringLiteral --> value:STRING
            4, 11,   // IDENTIFIER to StringLiteral --> value:STRING
            18, 11,   // "-" to StringLiteral --> value:STRING
            19, 11,   // "*" to StringLiteral --> value:STRING
            20, 11,   // "+" to StringLiteral --> value:STRING
            22, 11,   // "(" to StringLiteral --> value:STRING
            23, 11,   // ")" to StringLiteral --> value:STRING
            25, 11,   // "&" to StringLiteral --> value:STRING
            26, 11,   // "embed" to StringLiteral --> value:STRING
        },
        /* State15 */ {
        },
        /* State16 */ {
            9, 12,   // "?" to EmbedExpression --> "embed" operand:Prefix
            10, 12,   // "|" to EmbedExpression --> "embed" operand:Prefix
            19, 12,   // "*" to EmbedExpression --> "embed" operand:Prefix
            20, 12,   // "+" to EmbedExpression --> "embed" operand:Prefix
            14, 12,   // ";" to EmbedExpression --> "embed" operand:Prefix
            22, 12,   // "(" to EmbedExpression --> "embed" operand:Prefix
            23, 12,   // ")" to EmbedExpression --> "embed" operand:Prefix
            15, 12,   // STRING to EmbedExpression --> "embed" operand:Prefix
            26, 12,   // "embed" to EmbedExpression --> "embed" operand:Prefix
            4, 12,   // IDENTIFIER to EmbedExpression --> "embed" operand:Prefix
        },
        /* State17 */ {
        },
        /* State18 */ {
        },
        /* State19 */ {
        },
        /* State20 */ {
            0, 13,   // EOF to anonymous1 -->
        },
        /* State21 */ {
            14, 14,   // ";" to WhiteTokenDefinition --> "token" identifier:"$WHITE_TOKEN" "=" expression:SelectiveTokenExpression
        },
        /* State22 */ {
            14, 15,   // ";" to SelectiveExpression --> operands:SequentialExpression $label:anonymous6
            23, 15,   // ")" to SelectiveExpression --> operands:SequentialExpression $label:anonymous6
        },
        /* State23 */ {
            14, 16,   // ";" to AliasDefinition --> "alias" identifier:IDENTIFIER "=" expression:SelectiveExpression
        },
        /* State24 */ {
            14, 17,   // ";" to ClassDefinition --> "class" identifier:IDENTIFIER "extends" superClass:IDENTIFIER "=" expression:SelectiveExpression
            23, 17,   // ")" to ClassDefinition --> "class" identifier:IDENTIFIER "extends" superClass:IDENTIFIER "=" expression:SelectiveExpression
        },
        /* State25 */ {
        },
        /* State26 */ {
            9, 18,   // "?" to OptionalExpression --> operand:Postfix "?"
            10, 18,   // "|" to OptionalExpression --> operand:Postfix "?"
            19, 18,   // "*" to OptionalExpression --> operand:Postfix "?"
            20, 18,   // "+" to OptionalExpression --> operand:Postfix "?"
            14, 18,   // ";" to OptionalExpression --> operand:Postfix "?"
            22, 18,   // "(" to OptionalExpression --> operand:Postfix "?"
            23, 18,   // ")" to OptionalExpression --> operand:Postfix "?"
            15, 18,   // STRING to OptionalExpression --> operand:Postfix "?"
            26, 18,   // "embed" to OptionalExpression --> operand:Postfix "?"
            4, 18,   // IDENTIFIER to OptionalExpression --> operand:Postfix "?"
        },
        /* State27 */ {
            9, 19,   // "?" to Primary --> $label:StringExpression
            10, 19,   // "|" to Primary --> $label:StringExpression
            19, 19,   // "*" to Primary --> $label:StringExpression
            20, 19,   // "+" to Primary --> $label:StringExpression
            14, 19,   // ";" to Primary --> $label:StringExpression
            22, 19,   // "(" to Primary --> $label:StringExpression
            23, 19,   // ")" to Primary --> $label:StringExpression
            15, 19,   // STRING to Primary --> $label:StringExpression
            26, 19,   // "embed" to Primary --> $label:StringExpression
            4, 19,   // IDENTIFIER to Primary --> $label:StringExpression
        },
        /* State28 */ {
            8, 20,   // "~" to TokenPrefix --> $label:TokenPrimary
            9, 20,   // "?" to TokenPrefix --> $label:TokenPrimary
            10, 20,   // "|" to TokenPrefix --> $label:TokenPrimary
            14, 20,   // ";" to TokenPrefix --> $label:TokenPrimary
            15, 20,   // STRING to TokenPrefix --> $label:TokenPrimary
            2, 20,   // CHARACTER to TokenPrefix --> $label:TokenPrimary
            4, 20,   // IDENTIFIER to TokenPrefix --> $label:TokenPrimary
            18, 20,   // "-" to TokenPrefix --> $label:TokenPrimary
            19, 20,   // "*" to TokenPrefix --> $label:TokenPrimary
            20, 20,   // "+" to TokenPrefix --> $label:TokenPrimary
            22, 20,   // "(" to TokenPrefix --> $label:TokenPrimary
            23, 20,   // ")" to TokenPrefix --> $label:TokenPrimary
            25, 20,   // "&" to TokenPrefix --> $label:TokenPrimary
        },
        /* State29 */ {
            10, 21,   // "|" to anonymous5 -->
            14, 21,   // ";" to anonymous5 -->
            23, 21,   // ")" to anonymous5 -->
        },
        /* State30 */ {
        },
        /* State31 */ {
            14, 22,   // ";" to StartSymbolOption --> name:"$startSymbol" value:IDENTIFIER
        },
        /* State32 */ {
            14, 23,   // ";" to anonymous0 -->
        },
        /* State33 */ {
            8, 24,   // "~" to TokenPostfix --> $label:OptionalTokenExpression
            9, 24,   // "?" to TokenPostfix --> $label:OptionalTokenExpression
            10, 24,   // "|" to TokenPostfix --> $label:OptionalTokenExpression
            14, 24,   // ";" to TokenPostfix --> $label:OptionalTokenExpression
            15, 24,   // STRING to TokenPostfix --> $label:OptionalTokenExpression
            2, 24,   // CHARACTER to TokenPostfix --> $label:OptionalTokenExpression
            4, 24,   // IDENTIFIER to TokenPostfix --> $label:OptionalTokenExpression
            18, 24,   // "-" to TokenPostfix --> $label:OptionalTokenExpression
            19, 24,   // "*" to TokenPostfix --> $label:OptionalTokenExpression
            20, 24,   // "+" to TokenPostfix --> $label:OptionalTokenExpression
            22, 24,   // "(" to TokenPostfix --> $label:OptionalTokenExpression
            23, 24,   // ")" to TokenPostfix --> $label:OptionalTokenExpression
            25, 24,   // "&" to TokenPostfix --> $label:OptionalTokenExpression
        },
        /* State34 */ {
            10, 25,   // "|" to SequentialExpression --> $label:anonymous5
            14, 25,   // ";" to SequentialExpression --> $label:anonymous5
            23, 25,   // ")" to SequentialExpression --> $label:anonymous5
        },
        /* State35 */ {
            0, 26,   // EOF to Root --> optionHead:"$options" $label:anonymous2
        },
        /* State36 */ {
        },
        /* State37 */ {
            8, 27,   // "~" to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            10, 27,   // "|" to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            18, 27,   // "-" to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            14, 27,   // ";" to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            22, 27,   // "(" to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            23, 27,   // ")" to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            15, 27,   // STRING to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            25, 27,   // "&" to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            2, 27,   // CHARACTER to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
            4, 27,   // IDENTIFIER to DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
        },
        /* State38 */ {
        },
        /* State39 */ {
            14, 28,   // ";" to Options --> $label:PackageOption
        },
        /* State40 */ {
            9, 29,   // "?" to StarExpression --> operand:Postfix mark:"*"
            10, 29,   // "|" to StarExpression --> operand:Postfix mark:"*"
            19, 29,   // "*" to StarExpression --> operand:Postfix mark:"*"
            20, 29,   // "+" to StarExpression --> operand:Postfix mark:"*"
            14, 29,   // ";" to StarExpression --> operand:Postfix mark:"*"
            22, 29,   // "(" to StarExpression --> operand:Postfix mark:"*"
            23, 29,   // ")" to StarExpression --> operand:Postfix mark:"*"
            15, 29,   // STRING to StarExpression --> operand:Postfix mark:"*"
            26, 29,   // "embed" to StarExpression --> operand:Postfix mark:"*"
            4, 29,   // IDENTIFIER to StarExpression --> operand:Postfix mark:"*"
        },
        /* State41 */ {
            10, 21,   // "|" to anonymous5 -->
            14, 21,   // ";" to anonymous5 -->
        },
        /* State42 */ {
            9, 30,   // "?" to Primary --> $label:InlineExpression
            10, 30,   // "|" to Primary --> $label:InlineExpression
            19, 30,   // "*" to Primary --> $label:InlineExpression
            20, 30,   // "+" to Primary --> $label:InlineExpression
            14, 30,   // ";" to Primary --> $label:InlineExpression
            22, 30,   // "(" to Primary --> $label:InlineExpression
            23, 30,   // ")" to Primary --> $label:InlineExpression
            15, 30,   // STRING to Primary --> $label:InlineExpression
            26, 30,   // "embed" to Primary --> $label:InlineExpression
            4, 30,   // IDENTIFIER to Primary --> $label:InlineExpression
        },
        /* State43 */ {
            0, 13,   // EOF to anonymous1 -->
        },
        /* State44 */ {
            14, 31,   // ";" to Definitions --> $label:WhiteTokenDefinition
        },
        /* State45 */ {
            10, 21,   // "|" to anonymous5 -->
            23, 21,   // ")" to anonymous5 -->
        },
        /* State46 */ {
            0, 32,   // EOF to anonymous1 --> definition:Definitions ";" $label:anonymous1
        },
        /* State47 */ {
            8, 33,   // "~" to TokenPrefix --> $label:ComplementaryTokenExpression
            9, 33,   // "?" to TokenPrefix --> $label:ComplementaryTokenExpression
            10, 33,   // "|" to TokenPrefix --> $label:ComplementaryTokenExpression
            14, 33,   // ";" to TokenPrefix --> $label:ComplementaryTokenExpression
            15, 33,   // STRING to TokenPrefix --> $label:ComplementaryTokenExpression
            2, 33,   // CHARACTER to TokenPrefix --> $label:ComplementaryTokenExpression
            4, 33,   // IDENTIFIER to TokenPrefix --> $label:ComplementaryTokenExpression
            18, 33,   // "-" to TokenPrefix --> $label:ComplementaryTokenExpression
            19, 33,   // "*" to TokenPrefix --> $label:ComplementaryTokenExpression
            20, 33,   // "+" to TokenPrefix --> $label:ComplementaryTokenExpression
            22, 33,   // "(" to TokenPrefix --> $label:ComplementaryTokenExpression
            23, 33,   // ")" to TokenPrefix --> $label:ComplementaryTokenExpression
            25, 33,   // "&" to TokenPrefix --> $label:ComplementaryTokenExpression
        },
        /* State48 */ {
            8, 34,   // "~" to StringTokenExpression --> string:StringLiteral
            9, 34,   // "?" to StringTokenExpression --> string:StringLiteral
            10, 34,   // "|" to StringTokenExpression --> string:StringLiteral
            14, 34,   // ";" to StringTokenExpression --> string:StringLiteral
            15, 34,   // STRING to StringTokenExpression --> string:StringLiteral
            2, 34,   // CHARACTER to StringTokenExpression --> string:StringLiteral
            4, 34,   // IDENTIFIER to StringTokenExpression --> string:StringLiteral
            18, 34,   // "-" to StringTokenExpression --> string:StringLiteral
            19, 34,   // "*" to StringTokenExpression --> string:StringLiteral
            20, 34,   // "+" to StringTokenExpression --> string:StringLiteral
            22, 34,   // "(" to StringTokenExpression --> string:StringLiteral
            23, 34,   // ")" to StringTokenExpression --> string:StringLiteral
            25, 34,   // "&" to StringTokenExpression --> string:StringLiteral
        },
        /* State49 */ {
            10, 21,   // "|" to anonymous5 -->
            14, 21,   // ";" to anonymous5 -->
            23, 21,   // ")" to anonymous5 -->
        },
        /* State50 */ {
        },
        /* State51 */ {
            9, 35,   // "?" to Postfix --> $label:StarExpression
            10, 35,   // "|" to Postfix --> $label:StarExpression
            19, 35,   // "*" to Postfix --> $label:StarExpression
            20, 35,   // "+" to Postfix --> $label:StarExpression
            14, 35,   // ";" to Postfix --> $label:StarExpression
            22, 35,   // "(" to Postfix --> $label:StarExpression
            23, 35,   // ")" to Postfix --> $label:StarExpression
            15, 35,   // STRING to Postfix --> $label:StarExpression
            26, 35,   // "embed" to Postfix --> $label:StarExpression
            4, 35,   // IDENTIFIER to Postfix --> $label:StarExpression
        },
        /* State52 */ {
            9, 36,   // "?" to PlusExpression --> operand:Postfix mark:"+"
            10, 36,   // "|" to PlusExpression --> operand:Postfix mark:"+"
            19, 36,   // "*" to PlusExpression --> operand:Postfix mark:"+"
            20, 36,   // "+" to PlusExpression --> operand:Postfix mark:"+"
            14, 36,   // ";" to PlusExpression --> operand:Postfix mark:"+"
            22, 36,   // "(" to PlusExpression --> operand:Postfix mark:"+"
            23, 36,   // ")" to PlusExpression --> operand:Postfix mark:"+"
            15, 36,   // STRING to PlusExpression --> operand:Postfix mark:"+"
            26, 36,   // "embed" to PlusExpression --> operand:Postfix mark:"+"
            4, 36,   // IDENTIFIER to PlusExpression --> operand:Postfix mark:"+"
        },
        /* State53 */ {
            9, 37,   // "?" to IdentifierExpression --> identifier:IDENTIFIER
            10, 37,   // "|" to IdentifierExpression --> identifier:IDENTIFIER
            19, 37,   // "*" to IdentifierExpression --> identifier:IDENTIFIER
            20, 37,   // "+" to IdentifierExpression --> identifier:IDENTIFIER
            14, 37,   // ";" to IdentifierExpression --> identifier:IDENTIFIER
            22, 37,   // "(" to IdentifierExpression --> identifier:IDENTIFIER
            23, 37,   // ")" to IdentifierExpression --> identifier:IDENTIFIER
            15, 37,   // STRING to IdentifierExpression --> identifier:IDENTIFIER
            26, 37,   // "embed" to IdentifierExpression --> identifier:IDENTIFIER
            4, 37,   // IDENTIFIER to IdentifierExpression --> identifier:IDENTIFIER
        },
        /* State54 */ {
            14, 38,   // ";" to TokenDefinition --> "token" identifier:IDENTIFIER "=" expression:SelectiveTokenExpression
        },
        /* State55 */ {
            0, 13,   // EOF to anonymous1 -->
        },
        /* State56 */ {
        },
        /* State57 */ {
            8, 39,   // "~" to StarTokenExpression --> operand:TokenPostfix "*"
            9, 39,   // "?" to StarTokenExpression --> operand:TokenPostfix "*"
            10, 39,   // "|" to StarTokenExpression --> operand:TokenPostfix "*"
            14, 39,   // ";" to StarTokenExpression --> operand:TokenPostfix "*"
            15, 39,   // STRING to StarTokenExpression --> operand:TokenPostfix "*"
            2, 39,   // CHARACTER to StarTokenExpression --> operand:TokenPostfix "*"
            4, 39,   // IDENTIFIER to StarTokenExpression --> operand:TokenPostfix "*"
            18, 39,   // "-" to StarTokenExpression --> operand:TokenPostfix "*"
            19, 39,   // "*" to StarTokenExpression --> operand:TokenPostfix "*"
            20, 39,   // "+" to StarTokenExpression --> operand:TokenPostfix "*"
            22, 39,   // "(" to StarTokenExpression --> operand:TokenPostfix "*"
            23, 39,   // ")" to StarTokenExpression --> operand:TokenPostfix "*"
            25, 39,   // "&" to StarTokenExpression --> operand:TokenPostfix "*"
        },
        /* State58 */ {
            14, 40,   // ";" to anonymous0 --> "." identifiers:IDENTIFIER $label:anonymous0
        },
        /* State59 */ {
        },
        /* State60 */ {
            14, 41,   // ";" to Options --> $label:StartSymbolOption
        },
        /* State61 */ {
            10, 7,   // "|" to anonymous3 -->
            14, 7,   // ";" to anonymous3 -->
            23, 7,   // ")" to anonymous3 -->
        },
        /* State62 */ {
            10, 7,   // "|" to anonymous3 -->
            14, 7,   // ";" to anonymous3 -->
            23, 7,   // ")" to anonymous3 -->
        },
        /* State63 */ {
            8, 42,   // "~" to CharacterLiteral --> value:CHARACTER
            9, 42,   // "?" to CharacterLiteral --> value:CHARACTER
            10, 42,   // "|" to CharacterLiteral --> value:CHARACTER
            14, 42,   // ";" to CharacterLiteral --> value:CHARACTER
            15, 42,   // STRING to CharacterLiteral --> value:CHARACTER
            2, 42,   // CHARACTER to CharacterLiteral --> value:CHARACTER
            4, 42,   // IDENTIFIER to CharacterLiteral --> value:CHARACTER
            18, 42,   // "-" to CharacterLiteral --> value:CHARACTER
            19, 42,   // "*" to CharacterLiteral --> value:CHARACTER
            20, 42,   // "+" to CharacterLiteral --> value:CHARACTER
            22, 42,   // "(" to CharacterLiteral --> value:CHARACTER
            23, 42,   // ")" to CharacterLiteral --> value:CHARACTER
            25, 42,   // "&" to CharacterLiteral --> value:CHARACTER
            7, 42,   // ".." to CharacterLiteral --> value:CHARACTER
        },
        /* State64 */ {
            8, 43,   // "~" to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            10, 43,   // "|" to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            18, 43,   // "-" to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            14, 43,   // ";" to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            22, 43,   // "(" to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            23, 43,   // ")" to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            15, 43,   // STRING to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            25, 43,   // "&" to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            2, 43,   // CHARACTER to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
            4, 43,   // IDENTIFIER to IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
        },
        /* State65 */ {
            14, 44,   // ";" to Definitions --> $label:AliasDefinition
        },
        /* State66 */ {
            10, 45,   // "|" to anonymous3 --> operands:TokenOperand $label:anonymous3
            14, 45,   // ";" to anonymous3 --> operands:TokenOperand $label:anonymous3
            23, 45,   // ")" to anonymous3 --> operands:TokenOperand $label:anonymous3
        },
        /* State67 */ {
            10, 7,   // "|" to anonymous3 -->
            23, 7,   // ")" to anonymous3 -->
        },
        /* State68 */ {
            10, 21,   // "|" to anonymous5 -->
            14, 21,   // ";" to anonymous5 -->
            23, 21,   // ")" to anonymous5 -->
        },
        /* State69 */ {
            9, 46,   // "?" to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            10, 46,   // "|" to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            19, 46,   // "*" to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            20, 46,   // "+" to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            14, 46,   // ";" to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            22, 46,   // "(" to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            23, 46,   // ")" to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            15, 46,   // STRING to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            26, 46,   // "embed" to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
            4, 46,   // IDENTIFIER to LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
        },
        /* State70 */ {
            8, 47,   // "~" to IdentifierTokenExpression --> identifier:IDENTIFIER
            9, 47,   // "?" to IdentifierTokenExpression --> identifier:IDENTIFIER
            10, 47,   // "|" to IdentifierTokenExpression --> identifier:IDENTIFIER
            14, 47,   // ";" to IdentifierTokenExpression --> identifier:IDENTIFIER
            15, 47,   // STRING to IdentifierTokenExpression --> identifier:IDENTIFIER
            2, 47,   // CHARACTER to IdentifierTokenExpression --> identifier:IDENTIFIER
            4, 47,   // IDENTIFIER to IdentifierTokenExpression --> identifier:IDENTIFIER
            18, 47,   // "-" to IdentifierTokenExpression --> identifier:IDENTIFIER
            19, 47,   // "*" to IdentifierTokenExpression --> identifier:IDENTIFIER
            20, 47,   // "+" to IdentifierTokenExpression --> identifier:IDENTIFIER
            22, 47,   // "(" to IdentifierTokenExpression --> identifier:IDENTIFIER
            23, 47,   // ")" to IdentifierTokenExpression --> identifier:IDENTIFIER
            25, 47,   // "&" to IdentifierTokenExpression --> identifier:IDENTIFIER
        },
        /* State71 */ {
            8, 48,   // "~" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            9, 48,   // "?" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            10, 48,   // "|" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            14, 48,   // ";" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            15, 48,   // STRING to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            2, 48,   // CHARACTER to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            4, 48,   // IDENTIFIER to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            18, 48,   // "-" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            19, 48,   // "*" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            20, 48,   // "+" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            22, 48,   // "(" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            23, 48,   // ")" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
            25, 48,   // "&" to CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
        },
        /* State72 */ {
        },
        /* State73 */ {
            14, 49,   // ";" to anonymous4 -->
            23, 49,   // ")" to anonymous4 -->
        },
        /* State74 */ {
            9, 50,   // "?" to Prefix --> $label:EmbedExpression
            10, 50,   // "|" to Prefix --> $label:EmbedExpression
            19, 50,   // "*" to Prefix --> $label:EmbedExpression
            20, 50,   // "+" to Prefix --> $label:EmbedExpression
            14, 50,   // ";" to Prefix --> $label:EmbedExpression
            22, 50,   // "(" to Prefix --> $label:EmbedExpression
            23, 50,   // ")" to Prefix --> $label:EmbedExpression
            15, 50,   // STRING to Prefix --> $label:EmbedExpression
            26, 50,   // "embed" to Prefix --> $label:EmbedExpression
            4, 50,   // IDENTIFIER to Prefix --> $label:EmbedExpression
        },
        /* State75 */ {
            0, 51,   // EOF to anonymous2 --> option:Options ";" $label:anonymous2
        },
        /* State76 */ {
            14, 49,   // ";" to anonymous4 -->
            23, 49,   // ")" to anonymous4 -->
        },
        /* State77 */ {
            9, 52,   // "?" to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            10, 52,   // "|" to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            19, 52,   // "*" to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            20, 52,   // "+" to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            14, 52,   // ";" to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            22, 52,   // "(" to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            23, 52,   // ")" to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            15, 52,   // STRING to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            26, 52,   // "embed" to InlineExpression --> "(" classDefinition:ClassDefinition ")"
            4, 52,   // IDENTIFIER to InlineExpression --> "(" classDefinition:ClassDefinition ")"
        },
        /* State78 */ {
            8, 53,   // "~" to TokenPostfix --> $label:PlusTokenExpression
            9, 53,   // "?" to TokenPostfix --> $label:PlusTokenExpression
            10, 53,   // "|" to TokenPostfix --> $label:PlusTokenExpression
            14, 53,   // ";" to TokenPostfix --> $label:PlusTokenExpression
            15, 53,   // STRING to TokenPostfix --> $label:PlusTokenExpression
            2, 53,   // CHARACTER to TokenPostfix --> $label:PlusTokenExpression
            4, 53,   // IDENTIFIER to TokenPostfix --> $label:PlusTokenExpression
            18, 53,   // "-" to TokenPostfix --> $label:PlusTokenExpression
            19, 53,   // "*" to TokenPostfix --> $label:PlusTokenExpression
            20, 53,   // "+" to TokenPostfix --> $label:PlusTokenExpression
            22, 53,   // "(" to TokenPostfix --> $label:PlusTokenExpression
            23, 53,   // ")" to TokenPostfix --> $label:PlusTokenExpression
            25, 53,   // "&" to TokenPostfix --> $label:PlusTokenExpression
        },
        /* State79 */ {
            14, 54,   // ";" to Definitions --> $label:ClassDefinition
        },
        /* State80 */ {
        },
        /* State81 */ {
            8, 55,   // "~" to TokenPrimary --> $label:CharacterRangeTokenExpression
            9, 55,   // "?" to TokenPrimary --> $label:CharacterRangeTokenExpression
            10, 55,   // "|" to TokenPrimary --> $label:CharacterRangeTokenExpression
            14, 55,   // ";" to TokenPrimary --> $label:CharacterRangeTokenExpression
            15, 55,   // STRING to TokenPrimary --> $label:CharacterRangeTokenExpression
            2, 55,   // CHARACTER to TokenPrimary --> $label:CharacterRangeTokenExpression
            4, 55,   // IDENTIFIER to TokenPrimary --> $label:CharacterRangeTokenExpression
            18, 55,   // "-" to TokenPrimary --> $label:CharacterRangeTokenExpression
            19, 55,   // "*" to TokenPrimary --> $label:CharacterRangeTokenExpression
            20, 55,   // "+" to TokenPrimary --> $label:CharacterRangeTokenExpression
            22, 55,   // "(" to TokenPrimary --> $label:CharacterRangeTokenExpression
            23, 55,   // ")" to TokenPrimary --> $label:CharacterRangeTokenExpression
            25, 55,   // "&" to TokenPrimary --> $label:CharacterRangeTokenExpression
        },
        /* State82 */ {
            8, 56,   // "~" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            9, 56,   // "?" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            10, 56,   // "|" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            14, 56,   // ";" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            15, 56,   // STRING to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            2, 56,   // CHARACTER to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            4, 56,   // IDENTIFIER to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            18, 56,   // "-" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            19, 56,   // "*" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            20, 56,   // "+" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            22, 56,   // "(" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            23, 56,   // ")" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
            25, 56,   // "&" to ComplementaryTokenExpression --> "~" operand:TokenPrefix
        },
        /* State83 */ {
            0, 57,   // EOF to anonymous2 --> $label:anonymous1
        },
        /* State84 */ {
            14, 58,   // ";" to SelectiveTokenExpression --> operands:SequentialTokenExpression $label:anonymous4
            23, 58,   // ")" to SelectiveTokenExpression --> operands:SequentialTokenExpression $label:anonymous4
        },
        /* State85 */ {
            10, 21,   // "|" to anonymous5 -->
            14, 21,   // ";" to anonymous5 -->
            23, 21,   // ")" to anonymous5 -->
        },
        /* State86 */ {
        },
        /* State87 */ {
            8, 59,   // "~" to TokenOperand --> $label:TokenPostfix
            10, 59,   // "|" to TokenOperand --> $label:TokenPostfix
            18, 59,   // "-" to TokenOperand --> $label:TokenPostfix
            14, 59,   // ";" to TokenOperand --> $label:TokenPostfix
            22, 59,   // "(" to TokenOperand --> $label:TokenPostfix
            23, 59,   // ")" to TokenOperand --> $label:TokenPostfix
            15, 59,   // STRING to TokenOperand --> $label:TokenPostfix
            25, 59,   // "&" to TokenOperand --> $label:TokenPostfix
            2, 59,   // CHARACTER to TokenOperand --> $label:TokenPostfix
            4, 59,   // IDENTIFIER to TokenOperand --> $label:TokenPostfix
        },
        /* State88 */ {
        },
        /* State89 */ {
        },
        /* State90 */ {
        },
        /* State91 */ {
            10, 60,   // "|" to anonymous5 --> operands:Postfix $label:anonymous5
            14, 60,   // ";" to anonymous5 --> operands:Postfix $label:anonymous5
            23, 60,   // ")" to anonymous5 --> operands:Postfix $label:anonymous5
        },
        /* State92 */ {
        },
        /* State93 */ {
            14, 61,   // ";" to PackageOption --> name:"$package" value:Name
        },
        /* State94 */ {
        },
        /* State95 */ {
            14, 62,   // ";" to Definitions --> $label:TokenDefinition
        },
        /* State96 */ {
            14, 63,   // ";" to anonymous4 --> "|" operands:SequentialTokenExpression $label:anonymous4
            23, 63,   // ")" to anonymous4 --> "|" operands:SequentialTokenExpression $label:anonymous4
        },
        /* State97 */ {
        },
        /* State98 */ {
            9, 64,   // "?" to Primary --> "(" $label:SelectiveExpression ")"
            10, 64,   // "|" to Primary --> "(" $label:SelectiveExpression ")"
            19, 64,   // "*" to Primary --> "(" $label:SelectiveExpression ")"
            20, 64,   // "+" to Primary --> "(" $label:SelectiveExpression ")"
            14, 64,   // ";" to Primary --> "(" $label:SelectiveExpression ")"
            22, 64,   // "(" to Primary --> "(" $label:SelectiveExpression ")"
            23, 64,   // ")" to Primary --> "(" $label:SelectiveExpression ")"
            15, 64,   // STRING to Primary --> "(" $label:SelectiveExpression ")"
            26, 64,   // "embed" to Primary --> "(" $label:SelectiveExpression ")"
            4, 64,   // IDENTIFIER to Primary --> "(" $label:SelectiveExpression ")"
        },
        /* State99 */ {
            14, 65,   // ";" to Name --> identifiers:IDENTIFIER $label:anonymous0
        },
        /* State100 */ {
        },
        /* State101 */ {
            8, 66,   // "~" to TokenPrimary --> $label:IdentifierTokenExpression
            9, 66,   // "?" to TokenPrimary --> $label:IdentifierTokenExpression
            10, 66,   // "|" to TokenPrimary --> $label:IdentifierTokenExpression
            14, 66,   // ";" to TokenPrimary --> $label:IdentifierTokenExpression
            15, 66,   // STRING to TokenPrimary --> $label:IdentifierTokenExpression
            2, 66,   // CHARACTER to TokenPrimary --> $label:IdentifierTokenExpression
            4, 66,   // IDENTIFIER to TokenPrimary --> $label:IdentifierTokenExpression
            18, 66,   // "-" to TokenPrimary --> $label:IdentifierTokenExpression
            19, 66,   // "*" to TokenPrimary --> $label:IdentifierTokenExpression
            20, 66,   // "+" to TokenPrimary --> $label:IdentifierTokenExpression
            22, 66,   // "(" to TokenPrimary --> $label:IdentifierTokenExpression
            23, 66,   // ")" to TokenPrimary --> $label:IdentifierTokenExpression
            25, 66,   // "&" to TokenPrimary --> $label:IdentifierTokenExpression
        },
        /* State102 */ {
            10, 7,   // "|" to anonymous3 -->
            14, 7,   // ";" to anonymous3 -->
        },
        /* State103 */ {
            9, 67,   // "?" to Prefix --> $label:Primary
            10, 67,   // "|" to Prefix --> $label:Primary
            19, 67,   // "*" to Prefix --> $label:Primary
            20, 67,   // "+" to Prefix --> $label:Primary
            14, 67,   // ";" to Prefix --> $label:Primary
            22, 67,   // "(" to Prefix --> $label:Primary
            23, 67,   // ")" to Prefix --> $label:Primary
            15, 67,   // STRING to Prefix --> $label:Primary
            26, 67,   // "embed" to Prefix --> $label:Primary
            4, 67,   // IDENTIFIER to Prefix --> $label:Primary
        },
        /* State104 */ {
            14, 68,   // ";" to ClassNameOption --> name:"$className" value:IDENTIFIER
        },
        /* State105 */ {
            9, 69,   // "?" to Postfix --> $label:Prefix
            10, 69,   // "|" to Postfix --> $label:Prefix
            19, 69,   // "*" to Postfix --> $label:Prefix
            20, 69,   // "+" to Postfix --> $label:Prefix
            14, 69,   // ";" to Postfix --> $label:Prefix
            22, 69,   // "(" to Postfix --> $label:Prefix
            23, 69,   // ")" to Postfix --> $label:Prefix
            15, 69,   // STRING to Postfix --> $label:Prefix
            26, 69,   // "embed" to Postfix --> $label:Prefix
            4, 69,   // IDENTIFIER to Postfix --> $label:Prefix
        },
        /* State106 */ {
            8, 70,   // "~" to TokenPostfix --> $label:StarTokenExpression
            9, 70,   // "?" to TokenPostfix --> $label:StarTokenExpression
            10, 70,   // "|" to TokenPostfix --> $label:StarTokenExpression
            14, 70,   // ";" to TokenPostfix --> $label:StarTokenExpression
            15, 70,   // STRING to TokenPostfix --> $label:StarTokenExpression
            2, 70,   // CHARACTER to TokenPostfix --> $label:StarTokenExpression
            4, 70,   // IDENTIFIER to TokenPostfix --> $label:StarTokenExpression
            18, 70,   // "-" to TokenPostfix --> $label:StarTokenExpression
            19, 70,   // "*" to TokenPostfix --> $label:StarTokenExpression
            20, 70,   // "+" to TokenPostfix --> $label:StarTokenExpression
            22, 70,   // "(" to TokenPostfix --> $label:StarTokenExpression
            23, 70,   // ")" to TokenPostfix --> $label:StarTokenExpression
            25, 70,   // "&" to TokenPostfix --> $label:StarTokenExpression
        },
        /* State107 */ {
            14, 71,   // ";" to Options --> $label:ClassNameOption
        },
        /* State108 */ {
            8, 72,   // "~" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            9, 72,   // "?" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            10, 72,   // "|" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            14, 72,   // ";" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            15, 72,   // STRING to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            2, 72,   // CHARACTER to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            4, 72,   // IDENTIFIER to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            18, 72,   // "-" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            19, 72,   // "*" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            20, 72,   // "+" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            22, 72,   // "(" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            23, 72,   // ")" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
            25, 72,   // "&" to CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
        },
        /* State109 */ {
        },
        /* State110 */ {
            9, 73,   // "?" to Postfix --> $label:OptionalExpression
            10, 73,   // "|" to Postfix --> $label:OptionalExpression
            19, 73,   // "*" to Postfix --> $label:OptionalExpression
            20, 73,   // "+" to Postfix --> $label:OptionalExpression
            14, 73,   // ";" to Postfix --> $label:OptionalExpression
            22, 73,   // "(" to Postfix --> $label:OptionalExpression
            23, 73,   // ")" to Postfix --> $label:OptionalExpression
            15, 73,   // STRING to Postfix --> $label:OptionalExpression
            26, 73,   // "embed" to Postfix --> $label:OptionalExpression
            4, 73,   // IDENTIFIER to Postfix --> $label:OptionalExpression
        },
        /* State111 */ {
            8, 74,   // "~" to PlusTokenExpression --> operand:TokenPostfix "+"
            9, 74,   // "?" to PlusTokenExpression --> operand:TokenPostfix "+"
            10, 74,   // "|" to PlusTokenExpression --> operand:TokenPostfix "+"
            14, 74,   // ";" to PlusTokenExpression --> operand:TokenPostfix "+"
            15, 74,   // STRING to PlusTokenExpression --> operand:TokenPostfix "+"
            2, 74,   // CHARACTER to PlusTokenExpression --> operand:TokenPostfix "+"
            4, 74,   // IDENTIFIER to PlusTokenExpression --> operand:TokenPostfix "+"
            18, 74,   // "-" to PlusTokenExpression --> operand:TokenPostfix "+"
            19, 74,   // "*" to PlusTokenExpression --> operand:TokenPostfix "+"
            20, 74,   // "+" to PlusTokenExpression --> operand:TokenPostfix "+"
            22, 74,   // "(" to PlusTokenExpression --> operand:TokenPostfix "+"
            23, 74,   // ")" to PlusTokenExpression --> operand:TokenPostfix "+"
            25, 74,   // "&" to PlusTokenExpression --> operand:TokenPostfix "+"
        },
        /* State112 */ {
            8, 75,   // "~" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            9, 75,   // "?" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            10, 75,   // "|" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            14, 75,   // ";" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            15, 75,   // STRING to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            2, 75,   // CHARACTER to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            4, 75,   // IDENTIFIER to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            18, 75,   // "-" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            19, 75,   // "*" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            20, 75,   // "+" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            22, 75,   // "(" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            23, 75,   // ")" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
            25, 75,   // "&" to TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
        },
        /* State113 */ {
            9, 76,   // "?" to Postfix --> $label:PlusExpression
            10, 76,   // "|" to Postfix --> $label:PlusExpression
            19, 76,   // "*" to Postfix --> $label:PlusExpression
            20, 76,   // "+" to Postfix --> $label:PlusExpression
            14, 76,   // ";" to Postfix --> $label:PlusExpression
            22, 76,   // "(" to Postfix --> $label:PlusExpression
            23, 76,   // ")" to Postfix --> $label:PlusExpression
            15, 76,   // STRING to Postfix --> $label:PlusExpression
            26, 76,   // "embed" to Postfix --> $label:PlusExpression
            4, 76,   // IDENTIFIER to Postfix --> $label:PlusExpression
        },
        /* State114 */ {
            9, 77,   // "?" to StringExpression --> string:StringLiteral
            10, 77,   // "|" to StringExpression --> string:StringLiteral
            19, 77,   // "*" to StringExpression --> string:StringLiteral
            20, 77,   // "+" to StringExpression --> string:StringLiteral
            14, 77,   // ";" to StringExpression --> string:StringLiteral
            22, 77,   // "(" to StringExpression --> string:StringLiteral
            23, 77,   // ")" to StringExpression --> string:StringLiteral
            15, 77,   // STRING to StringExpression --> string:StringLiteral
            26, 77,   // "embed" to StringExpression --> string:StringLiteral
            4, 77,   // IDENTIFIER to StringExpression --> string:StringLiteral
        },
        /* State115 */ {
            10, 78,   // "|" to SequentialTokenExpression --> $label:anonymous3
            14, 78,   // ";" to SequentialTokenExpression --> $label:anonymous3
            23, 78,   // ")" to SequentialTokenExpression --> $label:anonymous3
        },
        /* State116 */ {
            14, 3,   // ";" to anonymous6 -->
            23, 3,   // ")" to anonymous6 -->
        },
        /* State117 */ {
            14, 23,   // ";" to anonymous0 -->
        },
    };
    private static final int[][] reductionIDToReduction = {
        // anonymous6 --> "|" operands:SequentialExpression $label:anonymous6
        { 75,  0x00000000, 0x00000002, 0x00000001, },
        // OptionalTokenExpression --> operand:TokenPostfix "?"
        { 29,  0x00000004, 0x00000000, },
        // Prefix --> $label:LabeledExpression
        { 72,  0x00000001, },
        // anonymous6 -->
        { 75,  },
        // TokenOperand --> $label:DifferenceTokenExpression
        { 65,  0x00000001, },
        // TokenOperand --> $label:IntersectionTokenExpression
        { 65,  0x00000001, },
        // Primary --> $label:IdentifierExpression
        { 74,  0x00000001, },
        // anonymous3 -->
        { 68,  },
        // ClassDefinition --> "class" identifier:IDENTIFIER "=" expression:SelectiveExpression
        { 30,  0x00000000, 0x00000008, 0x00000000, 0x00000010, },
        // TokenPostfix --> $label:TokenPrefix
        { 70,  0x00000001, },
        // TokenPrimary --> $label:StringTokenExpression
        { 61,  0x00000001, },
        // StringLiteral --> value:STRING
        { 50,  0x00000020, },
        // EmbedExpression --> "embed" operand:Prefix
        { 31,  0x00000000, 0x00000004, },
        // anonymous1 -->
        { 60,  },
        // WhiteTokenDefinition --> "token" identifier:"$WHITE_TOKEN" "=" expression:SelectiveTokenExpression
        { 59,  0x00000000, 0x00000008, 0x00000000, 0x00000010, },
        // SelectiveExpression --> operands:SequentialExpression $label:anonymous6
        { 41,  0x00000002, 0x00000001, },
        // AliasDefinition --> "alias" identifier:IDENTIFIER "=" expression:SelectiveExpression
        { 53,  0x00000000, 0x00000008, 0x00000000, 0x00000010, },
        // ClassDefinition --> "class" identifier:IDENTIFIER "extends" superClass:IDENTIFIER "=" expression:SelectiveExpression
        { 30,  0x00000000, 0x00000008, 0x00000000, 0x00000040, 0x00000000, 0x00000010, },
        // OptionalExpression --> operand:Postfix "?"
        { 39,  0x00000004, 0x00000000, },
        // Primary --> $label:StringExpression
        { 74,  0x00000001, },
        // TokenPrefix --> $label:TokenPrimary
        { 63,  0x00000001, },
        // anonymous5 -->
        { 69,  },
        // StartSymbolOption --> name:"$startSymbol" value:IDENTIFIER
        { 58,  0x00000080, 0x00000020, },
        // anonymous0 -->
        { 66,  },
        // TokenPostfix --> $label:OptionalTokenExpression
        { 70,  0x00000001, },
        // SequentialExpression --> $label:anonymous5
        { 42,  0x00000001, },
        // Root --> optionHead:"$options" $label:anonymous2
        { 52,  0x00000100, 0x00000001, },
        // DifferenceTokenExpression --> lhs:TokenOperand "-" rhs:TokenPostfix
        { 38,  0x00000200, 0x00000000, 0x00000400, },
        // Options --> $label:PackageOption
        { 71,  0x00000001, },
        // StarExpression --> operand:Postfix mark:"*"
        { 47,  0x00000004, 0x00000800, },
        // Primary --> $label:InlineExpression
        { 74,  0x00000001, },
        // Definitions --> $label:WhiteTokenDefinition
        { 64,  0x00000001, },
        // anonymous1 --> definition:Definitions ";" $label:anonymous1
        { 60,  0x00001000, 0x00000000, 0x00000001, },
        // TokenPrefix --> $label:ComplementaryTokenExpression
        { 63,  0x00000001, },
        // StringTokenExpression --> string:StringLiteral
        { 48,  0x00002000, },
        // Postfix --> $label:StarExpression
        { 73,  0x00000001, },
        // PlusExpression --> operand:Postfix mark:"+"
        { 45,  0x00000004, 0x00000800, },
        // IdentifierExpression --> identifier:IDENTIFIER
        { 35,  0x00000008, },
        // TokenDefinition --> "token" identifier:IDENTIFIER "=" expression:SelectiveTokenExpression
        { 46,  0x00000000, 0x00000008, 0x00000000, 0x00000010, },
        // StarTokenExpression --> operand:TokenPostfix "*"
        { 56,  0x00000004, 0x00000000, },
        // anonymous0 --> "." identifiers:IDENTIFIER $label:anonymous0
        { 66,  0x00000000, 0x00004000, 0x00000001, },
        // Options --> $label:StartSymbolOption
        { 71,  0x00000001, },
        // CharacterLiteral --> value:CHARACTER
        { 37,  0x00000020, },
        // IntersectionTokenExpression --> lhs:TokenOperand "&" rhs:TokenPostfix
        { 57,  0x00000200, 0x00000000, 0x00000400, },
        // Definitions --> $label:AliasDefinition
        { 64,  0x00000001, },
        // anonymous3 --> operands:TokenOperand $label:anonymous3
        { 68,  0x00000002, 0x00000001, },
        // LabeledExpression --> label:IDENTIFIER ":" operand:Prefix
        { 54,  0x00008000, 0x00000000, 0x00000004, },
        // IdentifierTokenExpression --> identifier:IDENTIFIER
        { 34,  0x00000008, },
        // CharacterRangeTokenExpression --> lower:CharacterLiteral ".." upper:CharacterLiteral
        { 36,  0x00010000, 0x00000000, 0x00020000, },
        // anonymous4 -->
        { 67,  },
        // Prefix --> $label:EmbedExpression
        { 72,  0x00000001, },
        // anonymous2 --> option:Options ";" $label:anonymous2
        { 62,  0x00040000, 0x00000000, 0x00000001, },
        // InlineExpression --> "(" classDefinition:ClassDefinition ")"
        { 44,  0x00000000, 0x00080000, 0x00000000, },
        // TokenPostfix --> $label:PlusTokenExpression
        { 70,  0x00000001, },
        // Definitions --> $label:ClassDefinition
        { 64,  0x00000001, },
        // TokenPrimary --> $label:CharacterRangeTokenExpression
        { 61,  0x00000001, },
        // ComplementaryTokenExpression --> "~" operand:TokenPrefix
        { 51,  0x00000000, 0x00000004, },
        // anonymous2 --> $label:anonymous1
        { 62,  0x00000001, },
        // SelectiveTokenExpression --> operands:SequentialTokenExpression $label:anonymous4
        { 40,  0x00000002, 0x00000001, },
        // TokenOperand --> $label:TokenPostfix
        { 65,  0x00000001, },
        // anonymous5 --> operands:Postfix $label:anonymous5
        { 69,  0x00000002, 0x00000001, },
        // PackageOption --> name:"$package" value:Name
        { 33,  0x00000080, 0x00000020, },
        // Definitions --> $label:TokenDefinition
        { 64,  0x00000001, },
        // anonymous4 --> "|" operands:SequentialTokenExpression $label:anonymous4
        { 67,  0x00000000, 0x00000002, 0x00000001, },
        // Primary --> "(" $label:SelectiveExpression ")"
        { 74,  0x00000000, 0x00000001, 0x00000000, },
        // Name --> identifiers:IDENTIFIER $label:anonymous0
        { 28,  0x00004000, 0x00000001, },
        // TokenPrimary --> $label:IdentifierTokenExpression
        { 61,  0x00000001, },
        // Prefix --> $label:Primary
        { 72,  0x00000001, },
        // ClassNameOption --> name:"$className" value:IDENTIFIER
        { 43,  0x00000080, 0x00000020, },
        // Postfix --> $label:Prefix
        { 73,  0x00000001, },
        // TokenPostfix --> $label:StarTokenExpression
        { 70,  0x00000001, },
        // Options --> $label:ClassNameOption
        { 71,  0x00000001, },
        // CharacterRangeTokenExpression --> lower:upper:CharacterLiteral
        { 36,  0x00030000, },
        // Postfix --> $label:OptionalExpression
        { 73,  0x00000001, },
        // PlusTokenExpression --> operand:TokenPostfix "+"
        { 55,  0x00000004, 0x00000000, },
        // TokenPrimary --> "(" $label:SelectiveTokenExpression ")"
        { 61,  0x00000000, 0x00000001, 0x00000000, },
        // Postfix --> $label:PlusExpression
        { 73,  0x00000001, },
        // StringExpression --> string:StringLiteral
        { 32,  0x00002000, },
        // SequentialTokenExpression --> $label:anonymous3
        { 49,  0x00000001, },
    };
    public Root parse(String sourceName, java.lang.CharSequence cs, int tabStop) throws ParseException {
        LexicalAnalizer la = new LexicalAnalizer(sourceName, cs, tabStop);
        java.util.LinkedList stack = new java.util.LinkedList();
        int state = 0;
        stack.addLast(new Integer(state));
        int nextTokenID = la.tokenID();
        Object nextToken = la.token();
        mainLoop:
        for (;;) {
            if (state == -1) {
                return (Root) stack.get(1);
            }
            int[] tokenIDToNextState = shiftTable[state];
            int length = tokenIDToNextState.length;
            for (int i = 0; i < length; i += 2) {
                if (nextTokenID == tokenIDToNextState[i]) {
                    stack.addLast(nextToken);
                    state = tokenIDToNextState[i + 1];
                    stack.addLast(new Integer(state));
                    if (nextTokenID <= 27) {
                        la.next();
                    }
                    nextTokenID = la.tokenID();
                    nextToken = la.token();
                    continue mainLoop;
                }
            }
            int[] tokenIDToReductionID = reductionTable[state];
            length = tokenIDToReductionID.length;
            for (int i = 0; i < length; i += 2) {
                if (nextTokenID == tokenIDToReductionID[i]) {
                    int reductionID = tokenIDToReductionID[i + 1];
                    int[] reduction = reductionIDToReduction[reductionID];
                    java.util.LinkedList list = new java.util.LinkedList();
                    for (int j = reduction.length - 1; j >= 1; j--) {
                        stack.removeLast();    // state
                        Object node = stack.removeLast();
                        list.addFirst(new Integer(reduction[j]));
                        list.addFirst(node);
                    }
                    nextTokenID = reduction[0];
                    if (nextTokenID <= 59) {
                        nextToken = createNode(nextTokenID, list);
                    } else {
                        nextToken = list;
                    }
                    state = ((Integer) stack.getLast()).intValue();
                    continue mainLoop;
                }
            }
            error(state, (Token) nextToken);
        }
    }
    private NodeInitializationParameters parameters = new NodeInitializationParameters();
    private Node createNode(int symbolID, java.util.List data) {
        java.util.List nodeList = new java.util.LinkedList();
        java.util.List labelsIDList = new java.util.LinkedList();
        flatNodes(0, nodeList, labelsIDList, data);
        Node[] childNodes = (Node[]) nodeList.toArray(new Node[nodeList.size()]);
        parameters.childNodes = childNodes;
        parameters.labelsIDList = labelsIDList;
        Node result = createNode(symbolID, parameters);
        result.reduced();
        return result;
    }
    private static void flatNodes(int labels, java.util.List nodeList, java.util.List labelsIDList, java.util.List data) {
        java.util.Iterator it = data.iterator();
        while (it.hasNext()) {
            Object node = it.next();
            Integer labelsID = (Integer) it.next();
            int mergedLabelsID = labelsID.intValue();
            if ((mergedLabelsID & 1) != 0) {
                mergedLabelsID &= ~1;
                mergedLabelsID |= labels;
            }
            if (node instanceof java.util.List) {
                flatNodes(mergedLabelsID, nodeList, labelsIDList, (java.util.List) node);
            } else {
                nodeList.add(node);
                labelsIDList.add(new Integer(mergedLabelsID));
            }
        }
    }
    private static final class _SharingList_ extends java.util.AbstractSequentialList {
        public static final class Index {
            public final int index;
            public Index(int index) {
                this.index = index;
            }
        }
        private final Node[] nodes;
        private final java.util.List list;
        public _SharingList_(Node[] nodes) {
            this.nodes = nodes;
            this.list = new java.util.LinkedList();
        }
        public _SharingList_(_SharingList_ master) {
            this.nodes = master.nodes;
            this.list = new java.util.LinkedList(master.list);
        }
        public int size() {
            return list.size();
        }
        public java.util.ListIterator listIterator(final int index) {
            return new java.util.ListIterator() {
                private java.util.ListIterator master = _SharingList_.this.list.listIterator(index);
                public boolean hasNext() {
                    return master.hasNext();
                }
                public Object next() {
                    Object result = master.next();
                    if (result instanceof Index) {
                        Index index = (Index) result;
                        result = _SharingList_.this.nodes[index.index];
                    }
                    return result;
                }
                public boolean hasPrevious() {
                    return master.hasPrevious();
                }
                public Object previous() {
                    Object result = master.previous();
                    if (result instanceof Index) {
                        Index index = (Index) result;
                        result = _SharingList_.this.nodes[index.index];
                    }
                    return result;
                }
                public int nextIndex() {
                    return master.nextIndex();
                }
                public int previousIndex() {
                    return master.previousIndex();
                }
                public void remove() {
                    master.remove();
                }
                public void set(Object o) {
                    master.set(o);
                }
                public void add(Object o) {
                    master.add(o);
                }
            };
        }
    }
    public static class DefaultInplementations {
        public static class AliasDefinition extends jman.parser.BasicParser.AliasDefinition {
            public AliasDefinition(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localidentifier = -1;
                int localexpression = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 3)) != 0) {
                        localidentifier = i;
                    }
                    if ((no & (1 << 4)) != 0) {
                        localexpression = i;
                    }
                }
                this.identifier = localidentifier;
                this.expression = localexpression;
            }   // constructor
            private final int expression;
            public jman.parser.BasicParser.SelectiveExpression expression() {
                if (expression < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.SelectiveExpression) ((Node) this).childNodes[expression];
            }
            private final int identifier;
            public jman.parser.BasicParser.Token identifier() {
                if (identifier < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[identifier];
            }
        }
        public static class CharacterLiteral extends jman.parser.BasicParser.CharacterLiteral {
            public CharacterLiteral(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localvalue = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 5)) != 0) {
                        localvalue = i;
                    }
                }
                this.value = localvalue;
            }   // constructor
            private final int value;
            public jman.parser.BasicParser.Token value() {
                if (value < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[value];
            }
        }
        public static class CharacterRangeTokenExpression extends jman.parser.BasicParser.CharacterRangeTokenExpression {
            public CharacterRangeTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int locallower = -1;
                int localupper = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 16)) != 0) {
                        locallower = i;
                    }
                    if ((no & (1 << 17)) != 0) {
                        localupper = i;
                    }
                }
                this.lower = locallower;
                this.upper = localupper;
            }   // constructor
            private final int lower;
            public jman.parser.BasicParser.CharacterLiteral lower() {
                if (lower < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.CharacterLiteral) ((Node) this).childNodes[lower];
            }
            private final int upper;
            public jman.parser.BasicParser.CharacterLiteral upper() {
                if (upper < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.CharacterLiteral) ((Node) this).childNodes[upper];
            }
        }
        public static class ClassDefinition extends jman.parser.BasicParser.ClassDefinition {
            public ClassDefinition(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localidentifier = -1;
                int localexpression = -1;
                int localsuperClass = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 3)) != 0) {
                        localidentifier = i;
                    }
                    if ((no & (1 << 4)) != 0) {
                        localexpression = i;
                    }
                    if ((no & (1 << 6)) != 0) {
                        localsuperClass = i;
                    }
                }
                this.identifier = localidentifier;
                this.expression = localexpression;
                this.superClass = localsuperClass;
            }   // constructor
            private final int expression;
            public jman.parser.BasicParser.SelectiveExpression expression() {
                if (expression < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.SelectiveExpression) ((Node) this).childNodes[expression];
            }
            private final int identifier;
            public jman.parser.BasicParser.Token identifier() {
                if (identifier < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[identifier];
            }
            private final int superClass;
            public jman.parser.BasicParser.Token superClass() {
                if (superClass < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[superClass];
            }
        }
        public static class ClassNameOption extends jman.parser.BasicParser.ClassNameOption {
            public ClassNameOption(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localname = -1;
                int localvalue = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 7)) != 0) {
                        localname = i;
                    }
                    if ((no & (1 << 5)) != 0) {
                        localvalue = i;
                    }
                }
                this.name = localname;
                this.value = localvalue;
            }   // constructor
            private final int name;
            public jman.parser.BasicParser.Token name() {
                if (name < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[name];
            }
            private final int value;
            public jman.parser.BasicParser.Token value() {
                if (value < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[value];
            }
        }
        public static class ComplementaryTokenExpression extends jman.parser.BasicParser.ComplementaryTokenExpression {
            public ComplementaryTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localoperand = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                }
                this.operand = localoperand;
            }   // constructor
            private final int operand;
            public jman.parser.BasicParser.TokenExpression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.TokenExpression) ((Node) this).childNodes[operand];
            }
        }
        public static class DifferenceTokenExpression extends jman.parser.BasicParser.DifferenceTokenExpression {
            public DifferenceTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int locallhs = -1;
                int localrhs = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 9)) != 0) {
                        locallhs = i;
                    }
                    if ((no & (1 << 10)) != 0) {
                        localrhs = i;
                    }
                }
                this.lhs = locallhs;
                this.rhs = localrhs;
            }   // constructor
            private final int lhs;
            public jman.parser.BasicParser.TokenExpression lhs() {
                if (lhs < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.TokenExpression) ((Node) this).childNodes[lhs];
            }
            private final int rhs;
            public jman.parser.BasicParser.TokenExpression rhs() {
                if (rhs < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.TokenExpression) ((Node) this).childNodes[rhs];
            }
        }
        public static class EmbedExpression extends jman.parser.BasicParser.EmbedExpression {
            public EmbedExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localoperand = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                }
                this.operand = localoperand;
            }   // constructor
            private final int operand;
            public jman.parser.BasicParser.Expression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Expression) ((Node) this).childNodes[operand];
            }
        }
        public static class IdentifierExpression extends jman.parser.BasicParser.IdentifierExpression {
            public IdentifierExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localidentifier = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 3)) != 0) {
                        localidentifier = i;
                    }
                }
                this.identifier = localidentifier;
            }   // constructor
            private final int identifier;
            public jman.parser.BasicParser.Token identifier() {
                if (identifier < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[identifier];
            }
        }
        public static class IdentifierTokenExpression extends jman.parser.BasicParser.IdentifierTokenExpression {
            public IdentifierTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localidentifier = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 3)) != 0) {
                        localidentifier = i;
                    }
                }
                this.identifier = localidentifier;
            }   // constructor
            private final int identifier;
            public jman.parser.BasicParser.Token identifier() {
                if (identifier < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[identifier];
            }
        }
        public static class InlineExpression extends jman.parser.BasicParser.InlineExpression {
            public InlineExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localclassDefinition = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 19)) != 0) {
                        localclassDefinition = i;
                    }
                }
                this.classDefinition = localclassDefinition;
            }   // constructor
            private final int classDefinition;
            public jman.parser.BasicParser.ClassDefinition classDefinition() {
                if (classDefinition < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.ClassDefinition) ((Node) this).childNodes[classDefinition];
            }
            public jman.parser.BasicParser.Token identifier() {
                return null;
            }
        }
        public static class IntersectionTokenExpression extends jman.parser.BasicParser.IntersectionTokenExpression {
            public IntersectionTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int locallhs = -1;
                int localrhs = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 9)) != 0) {
                        locallhs = i;
                    }
                    if ((no & (1 << 10)) != 0) {
                        localrhs = i;
                    }
                }
                this.lhs = locallhs;
                this.rhs = localrhs;
            }   // constructor
            private final int lhs;
            public jman.parser.BasicParser.TokenExpression lhs() {
                if (lhs < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.TokenExpression) ((Node) this).childNodes[lhs];
            }
            private final int rhs;
            public jman.parser.BasicParser.TokenExpression rhs() {
                if (rhs < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.TokenExpression) ((Node) this).childNodes[rhs];
            }
        }
        public static class LabeledExpression extends jman.parser.BasicParser.LabeledExpression {
            public LabeledExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int locallabel = -1;
                int localoperand = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 15)) != 0) {
                        locallabel = i;
                    }
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                }
                this.label = locallabel;
                this.operand = localoperand;
            }   // constructor
            private final int label;
            public jman.parser.BasicParser.Token label() {
                if (label < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[label];
            }
            private final int operand;
            public jman.parser.BasicParser.Expression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Expression) ((Node) this).childNodes[operand];
            }
        }
        public static class Name extends jman.parser.BasicParser.Name {
            public Name(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                _SharingList_ localidentifiers = new _SharingList_(nodes);
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 14)) != 0) {
                        localidentifiers.add(new _SharingList_.Index(i));
                    }
                }
                this.identifiers = localidentifiers;
            }   // constructor
            private final _SharingList_ identifiers;
            public java.util.List/*<Token>*/ identifiers() {
                return identifiers;
            }
        }
        public static class OptionalExpression extends jman.parser.BasicParser.OptionalExpression {
            public OptionalExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localoperand = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                }
                this.operand = localoperand;
            }   // constructor
            private final int operand;
            public jman.parser.BasicParser.Expression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Expression) ((Node) this).childNodes[operand];
            }
        }
        public static class OptionalTokenExpression extends jman.parser.BasicParser.OptionalTokenExpression {
            public OptionalTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localoperand = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                }
                this.operand = localoperand;
            }   // constructor
            private final int operand;
            public jman.parser.BasicParser.TokenExpression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.TokenExpression) ((Node) this).childNodes[operand];
            }
        }
        public static class PackageOption extends jman.parser.BasicParser.PackageOption {
            public PackageOption(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localname = -1;
                int localvalue = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 7)) != 0) {
                        localname = i;
                    }
                    if ((no & (1 << 5)) != 0) {
                        localvalue = i;
                    }
                }
                this.name = localname;
                this.value = localvalue;
            }   // constructor
            private final int name;
            public jman.parser.BasicParser.Token name() {
                if (name < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[name];
            }
            private final int value;
            public jman.parser.BasicParser.Name value() {
                if (value < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Name) ((Node) this).childNodes[value];
            }
        }
        public static class PlusExpression extends jman.parser.BasicParser.PlusExpression {
            public PlusExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localoperand = -1;
                int localmark = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                    if ((no & (1 << 11)) != 0) {
                        localmark = i;
                    }
                }
                this.operand = localoperand;
                this.mark = localmark;
            }   // constructor
            private final int mark;
            public jman.parser.BasicParser.Token mark() {
                if (mark < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[mark];
            }
            private final int operand;
            public jman.parser.BasicParser.Expression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Expression) ((Node) this).childNodes[operand];
            }
        }
        public static class PlusTokenExpression extends jman.parser.BasicParser.PlusTokenExpression {
            public PlusTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localoperand = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                }
                this.operand = localoperand;
            }   // constructor
            private final int operand;
            public jman.parser.BasicParser.TokenExpression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.TokenExpression) ((Node) this).childNodes[operand];
            }
        }
        public static class Root extends jman.parser.BasicParser.Root {
            public Root(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                _SharingList_ localdefinition = new _SharingList_(nodes);
                int localoptionHead = -1;
                _SharingList_ localoption = new _SharingList_(nodes);
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 12)) != 0) {
                        localdefinition.add(new _SharingList_.Index(i));
                    }
                    if ((no & (1 << 8)) != 0) {
                        localoptionHead = i;
                    }
                    if ((no & (1 << 18)) != 0) {
                        localoption.add(new _SharingList_.Index(i));
                    }
                }
                this.definition = localdefinition;
                this.optionHead = localoptionHead;
                this.option = localoption;
            }   // constructor
            private final _SharingList_ definition;
            public java.util.List/*<Definition>*/ definition() {
                return definition;
            }
            private final _SharingList_ option;
            public java.util.List/*<Option>*/ option() {
                return option;
            }
            private final int optionHead;
            public jman.parser.BasicParser.Token optionHead() {
                if (optionHead < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[optionHead];
            }
        }
        public static class SelectiveExpression extends jman.parser.BasicParser.SelectiveExpression {
            public SelectiveExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                _SharingList_ localoperands = new _SharingList_(nodes);
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 1)) != 0) {
                        localoperands.add(new _SharingList_.Index(i));
                    }
                }
                this.operands = localoperands;
            }   // constructor
            private final _SharingList_ operands;
            public java.util.List/*<SequentialExpression>*/ operands() {
                return operands;
            }
        }
        public static class SelectiveTokenExpression extends jman.parser.BasicParser.SelectiveTokenExpression {
            public SelectiveTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                _SharingList_ localoperands = new _SharingList_(nodes);
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 1)) != 0) {
                        localoperands.add(new _SharingList_.Index(i));
                    }
                }
                this.operands = localoperands;
            }   // constructor
            private final _SharingList_ operands;
            public java.util.List/*<SequentialTokenExpression>*/ operands() {
                return operands;
            }
        }
        public static class SequentialExpression extends jman.parser.BasicParser.SequentialExpression {
            public SequentialExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                _SharingList_ localoperands = new _SharingList_(nodes);
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 1)) != 0) {
                        localoperands.add(new _SharingList_.Index(i));
                    }
                }
                this.operands = localoperands;
            }   // constructor
            private final _SharingList_ operands;
            public java.util.List/*<Expression>*/ operands() {
                return operands;
            }
        }
        public static class SequentialTokenExpression extends jman.parser.BasicParser.SequentialTokenExpression {
            public SequentialTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                _SharingList_ localoperands = new _SharingList_(nodes);
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 1)) != 0) {
                        localoperands.add(new _SharingList_.Index(i));
                    }
                }
                this.operands = localoperands;
            }   // constructor
            private final _SharingList_ operands;
            public java.util.List/*<TokenExpression>*/ operands() {
                return operands;
            }
        }
        public static class StarExpression extends jman.parser.BasicParser.StarExpression {
            public StarExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localoperand = -1;
                int localmark = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                    if ((no & (1 << 11)) != 0) {
                        localmark = i;
                    }
                }
                this.operand = localoperand;
                this.mark = localmark;
            }   // constructor
            private final int mark;
            public jman.parser.BasicParser.Token mark() {
                if (mark < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[mark];
            }
            private final int operand;
            public jman.parser.BasicParser.Expression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Expression) ((Node) this).childNodes[operand];
            }
        }
        public static class StarTokenExpression extends jman.parser.BasicParser.StarTokenExpression {
            public StarTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localoperand = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 2)) != 0) {
                        localoperand = i;
                    }
                }
                this.operand = localoperand;
            }   // constructor
            private final int operand;
            public jman.parser.BasicParser.TokenExpression operand() {
                if (operand < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.TokenExpression) ((Node) this).childNodes[operand];
            }
        }
        public static class StartSymbolOption extends jman.parser.BasicParser.StartSymbolOption {
            public StartSymbolOption(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localname = -1;
                int localvalue = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 7)) != 0) {
                        localname = i;
                    }
                    if ((no & (1 << 5)) != 0) {
                        localvalue = i;
                    }
                }
                this.name = localname;
                this.value = localvalue;
            }   // constructor
            private final int name;
            public jman.parser.BasicParser.Token name() {
                if (name < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[name];
            }
            private final int value;
            public jman.parser.BasicParser.Token value() {
                if (value < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[value];
            }
        }
        public static class StringExpression extends jman.parser.BasicParser.StringExpression {
            public StringExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localstring = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 13)) != 0) {
                        localstring = i;
                    }
                }
                this.string = localstring;
            }   // constructor
            private final int string;
            public jman.parser.BasicParser.StringLiteral string() {
                if (string < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.StringLiteral) ((Node) this).childNodes[string];
            }
        }
        public static class StringLiteral extends jman.parser.BasicParser.StringLiteral {
            public StringLiteral(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localvalue = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 5)) != 0) {
                        localvalue = i;
                    }
                }
                this.value = localvalue;
            }   // constructor
            private final int value;
            public jman.parser.BasicParser.Token value() {
                if (value < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[value];
            }
        }
        public static class StringTokenExpression extends jman.parser.BasicParser.StringTokenExpression {
            public StringTokenExpression(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localstring = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 13)) != 0) {
                        localstring = i;
                    }
                }
                this.string = localstring;
            }   // constructor
            private final int string;
            public jman.parser.BasicParser.StringLiteral string() {
                if (string < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.StringLiteral) ((Node) this).childNodes[string];
            }
        }
        public static class TokenDefinition extends jman.parser.BasicParser.TokenDefinition {
            public TokenDefinition(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localidentifier = -1;
                int localexpression = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 3)) != 0) {
                        localidentifier = i;
                    }
                    if ((no & (1 << 4)) != 0) {
                        localexpression = i;
                    }
                }
                this.identifier = localidentifier;
                this.expression = localexpression;
            }   // constructor
            private final int expression;
            public jman.parser.BasicParser.SelectiveTokenExpression expression() {
                if (expression < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.SelectiveTokenExpression) ((Node) this).childNodes[expression];
            }
            private final int identifier;
            public jman.parser.BasicParser.Token identifier() {
                if (identifier < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[identifier];
            }
        }
        public static class WhiteTokenDefinition extends jman.parser.BasicParser.WhiteTokenDefinition {
            public WhiteTokenDefinition(NodeInitializationParameters parameters) {
                super(parameters.childNodes);
                Node[] nodes = parameters.childNodes;
                java.util.List labelsIDs = parameters.labelsIDList;
                int localidentifier = -1;
                int localexpression = -1;
                java.util.Iterator it = labelsIDs.iterator();
                int size = labelsIDs.size();
                for (int i = 0; i < size; i++) {
                    Integer number = (Integer) it.next();
                    int no = number.intValue();
                    if ((no & (1 << 3)) != 0) {
                        localidentifier = i;
                    }
                    if ((no & (1 << 4)) != 0) {
                        localexpression = i;
                    }
                }
                this.identifier = localidentifier;
                this.expression = localexpression;
            }   // constructor
            private final int expression;
            public jman.parser.BasicParser.SelectiveTokenExpression expression() {
                if (expression < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.SelectiveTokenExpression) ((Node) this).childNodes[expression];
            }
            private final int identifier;
            public jman.parser.BasicParser.Token identifier() {
                if (identifier < 0) {
                    return null;
                }
                return (jman.parser.BasicParser.Token) ((Node) this).childNodes[identifier];
            }
        }
    }   // class DefaultInplementations
    public static class Delegators {
        public static class AliasDefinition extends jman.parser.BasicParser.AliasDefinition {
            private jman.parser.BasicParser.AliasDefinition master;
            public AliasDefinition(jman.parser.BasicParser.AliasDefinition master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.SelectiveExpression expression() {
                return master.expression();
            }
            public jman.parser.BasicParser.Token identifier() {
                return master.identifier();
            }
        }
        public static class CharacterLiteral extends jman.parser.BasicParser.CharacterLiteral {
            private jman.parser.BasicParser.CharacterLiteral master;
            public CharacterLiteral(jman.parser.BasicParser.CharacterLiteral master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token value() {
                return master.value();
            }
        }
        public static class CharacterRangeTokenExpression extends jman.parser.BasicParser.CharacterRangeTokenExpression {
            private jman.parser.BasicParser.CharacterRangeTokenExpression master;
            public CharacterRangeTokenExpression(jman.parser.BasicParser.CharacterRangeTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.CharacterLiteral lower() {
                return master.lower();
            }
            public jman.parser.BasicParser.CharacterLiteral upper() {
                return master.upper();
            }
        }
        public static class ClassDefinition extends jman.parser.BasicParser.ClassDefinition {
            private jman.parser.BasicParser.ClassDefinition master;
            public ClassDefinition(jman.parser.BasicParser.ClassDefinition master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.SelectiveExpression expression() {
                return master.expression();
            }
            public jman.parser.BasicParser.Token identifier() {
                return master.identifier();
            }
            public jman.parser.BasicParser.Token superClass() {
                return master.superClass();
            }
        }
        public static class ClassNameOption extends jman.parser.BasicParser.ClassNameOption {
            private jman.parser.BasicParser.ClassNameOption master;
            public ClassNameOption(jman.parser.BasicParser.ClassNameOption master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token name() {
                return master.name();
            }
            public jman.parser.BasicParser.Token value() {
                return master.value();
            }
        }
        public static class ComplementaryTokenExpression extends jman.parser.BasicParser.ComplementaryTokenExpression {
            private jman.parser.BasicParser.ComplementaryTokenExpression master;
            public ComplementaryTokenExpression(jman.parser.BasicParser.ComplementaryTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.TokenExpression operand() {
                return master.operand();
            }
        }
        public static class Definition extends jman.parser.BasicParser.Definition {
            private jman.parser.BasicParser.Definition master;
            public Definition(jman.parser.BasicParser.Definition master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token identifier() {
                return master.identifier();
            }
        }
        public static class DifferenceTokenExpression extends jman.parser.BasicParser.DifferenceTokenExpression {
            private jman.parser.BasicParser.DifferenceTokenExpression master;
            public DifferenceTokenExpression(jman.parser.BasicParser.DifferenceTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.TokenExpression lhs() {
                return master.lhs();
            }
            public jman.parser.BasicParser.TokenExpression rhs() {
                return master.rhs();
            }
        }
        public static class EmbedExpression extends jman.parser.BasicParser.EmbedExpression {
            private jman.parser.BasicParser.EmbedExpression master;
            public EmbedExpression(jman.parser.BasicParser.EmbedExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Expression operand() {
                return master.operand();
            }
        }
        public static class Expression extends jman.parser.BasicParser.Expression {
            private jman.parser.BasicParser.Expression master;
            public Expression(jman.parser.BasicParser.Expression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
        }
        public static class IdentifierExpression extends jman.parser.BasicParser.IdentifierExpression {
            private jman.parser.BasicParser.IdentifierExpression master;
            public IdentifierExpression(jman.parser.BasicParser.IdentifierExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token identifier() {
                return master.identifier();
            }
        }
        public static class IdentifierTokenExpression extends jman.parser.BasicParser.IdentifierTokenExpression {
            private jman.parser.BasicParser.IdentifierTokenExpression master;
            public IdentifierTokenExpression(jman.parser.BasicParser.IdentifierTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token identifier() {
                return master.identifier();
            }
        }
        public static class InlineExpression extends jman.parser.BasicParser.InlineExpression {
            private jman.parser.BasicParser.InlineExpression master;
            public InlineExpression(jman.parser.BasicParser.InlineExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.ClassDefinition classDefinition() {
                return master.classDefinition();
            }
            public jman.parser.BasicParser.Token identifier() {
                return master.identifier();
            }
        }
        public static class IntersectionTokenExpression extends jman.parser.BasicParser.IntersectionTokenExpression {
            private jman.parser.BasicParser.IntersectionTokenExpression master;
            public IntersectionTokenExpression(jman.parser.BasicParser.IntersectionTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.TokenExpression lhs() {
                return master.lhs();
            }
            public jman.parser.BasicParser.TokenExpression rhs() {
                return master.rhs();
            }
        }
        public static class LabeledExpression extends jman.parser.BasicParser.LabeledExpression {
            private jman.parser.BasicParser.LabeledExpression master;
            public LabeledExpression(jman.parser.BasicParser.LabeledExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token label() {
                return master.label();
            }
            public jman.parser.BasicParser.Expression operand() {
                return master.operand();
            }
        }
        public static class Name extends jman.parser.BasicParser.Name {
            private jman.parser.BasicParser.Name master;
            public Name(jman.parser.BasicParser.Name master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public java.util.List/*<Token>*/ identifiers() {
                return master.identifiers();
            }
        }
        public static class Option extends jman.parser.BasicParser.Option {
            private jman.parser.BasicParser.Option master;
            public Option(jman.parser.BasicParser.Option master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token name() {
                return master.name();
            }
        }
        public static class OptionalExpression extends jman.parser.BasicParser.OptionalExpression {
            private jman.parser.BasicParser.OptionalExpression master;
            public OptionalExpression(jman.parser.BasicParser.OptionalExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Expression operand() {
                return master.operand();
            }
        }
        public static class OptionalTokenExpression extends jman.parser.BasicParser.OptionalTokenExpression {
            private jman.parser.BasicParser.OptionalTokenExpression master;
            public OptionalTokenExpression(jman.parser.BasicParser.OptionalTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.TokenExpression operand() {
                return master.operand();
            }
        }
        public static class PackageOption extends jman.parser.BasicParser.PackageOption {
            private jman.parser.BasicParser.PackageOption master;
            public PackageOption(jman.parser.BasicParser.PackageOption master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token name() {
                return master.name();
            }
            public jman.parser.BasicParser.Name value() {
                return master.value();
            }
        }
        public static class PlusExpression extends jman.parser.BasicParser.PlusExpression {
            private jman.parser.BasicParser.PlusExpression master;
            public PlusExpression(jman.parser.BasicParser.PlusExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token mark() {
                return master.mark();
            }
            public jman.parser.BasicParser.Expression operand() {
                return master.operand();
            }
        }
        public static class PlusTokenExpression extends jman.parser.BasicParser.PlusTokenExpression {
            private jman.parser.BasicParser.PlusTokenExpression master;
            public PlusTokenExpression(jman.parser.BasicParser.PlusTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.TokenExpression operand() {
                return master.operand();
            }
        }
        public static class Root extends jman.parser.BasicParser.Root {
            private jman.parser.BasicParser.Root master;
            public Root(jman.parser.BasicParser.Root master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public java.util.List/*<Definition>*/ definition() {
                return master.definition();
            }
            public java.util.List/*<Option>*/ option() {
                return master.option();
            }
            public jman.parser.BasicParser.Token optionHead() {
                return master.optionHead();
            }
        }
        public static class SelectiveExpression extends jman.parser.BasicParser.SelectiveExpression {
            private jman.parser.BasicParser.SelectiveExpression master;
            public SelectiveExpression(jman.parser.BasicParser.SelectiveExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public java.util.List/*<SequentialExpression>*/ operands() {
                return master.operands();
            }
        }
        public static class SelectiveTokenExpression extends jman.parser.BasicParser.SelectiveTokenExpression {
            private jman.parser.BasicParser.SelectiveTokenExpression master;
            public SelectiveTokenExpression(jman.parser.BasicParser.SelectiveTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public java.util.List/*<SequentialTokenExpression>*/ operands() {
                return master.operands();
            }
        }
        public static class SequentialExpression extends jman.parser.BasicParser.SequentialExpression {
            private jman.parser.BasicParser.SequentialExpression master;
            public SequentialExpression(jman.parser.BasicParser.SequentialExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public java.util.List/*<Expression>*/ operands() {
                return master.operands();
            }
        }
        public static class SequentialTokenExpression extends jman.parser.BasicParser.SequentialTokenExpression {
            private jman.parser.BasicParser.SequentialTokenExpression master;
            public SequentialTokenExpression(jman.parser.BasicParser.SequentialTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public java.util.List/*<TokenExpression>*/ operands() {
                return master.operands();
            }
        }
        public static class StarExpression extends jman.parser.BasicParser.StarExpression {
            private jman.parser.BasicParser.StarExpression master;
            public StarExpression(jman.parser.BasicParser.StarExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token mark() {
                return master.mark();
            }
            public jman.parser.BasicParser.Expression operand() {
                return master.operand();
            }
        }
        public static class StarTokenExpression extends jman.parser.BasicParser.StarTokenExpression {
            private jman.parser.BasicParser.StarTokenExpression master;
            public StarTokenExpression(jman.parser.BasicParser.StarTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.TokenExpression operand() {
                return master.operand();
            }
        }
        public static class StartSymbolOption extends jman.parser.BasicParser.StartSymbolOption {
            private jman.parser.BasicParser.StartSymbolOption master;
            public StartSymbolOption(jman.parser.BasicParser.StartSymbolOption master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token name() {
                return master.name();
            }
            public jman.parser.BasicParser.Token value() {
                return master.value();
            }
        }
        public static class StringExpression extends jman.parser.BasicParser.StringExpression {
            private jman.parser.BasicParser.StringExpression master;
            public StringExpression(jman.parser.BasicParser.StringExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.StringLiteral string() {
                return master.string();
            }
        }
        public static class StringLiteral extends jman.parser.BasicParser.StringLiteral {
            private jman.parser.BasicParser.StringLiteral master;
            public StringLiteral(jman.parser.BasicParser.StringLiteral master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.Token value() {
                return master.value();
            }
        }
        public static class StringTokenExpression extends jman.parser.BasicParser.StringTokenExpression {
            private jman.parser.BasicParser.StringTokenExpression master;
            public StringTokenExpression(jman.parser.BasicParser.StringTokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.StringLiteral string() {
                return master.string();
            }
        }
        public static class TokenDefinition extends jman.parser.BasicParser.TokenDefinition {
            private jman.parser.BasicParser.TokenDefinition master;
            public TokenDefinition(jman.parser.BasicParser.TokenDefinition master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.SelectiveTokenExpression expression() {
                return master.expression();
            }
            public jman.parser.BasicParser.Token identifier() {
                return master.identifier();
            }
        }
        public static class TokenExpression extends jman.parser.BasicParser.TokenExpression {
            private jman.parser.BasicParser.TokenExpression master;
            public TokenExpression(jman.parser.BasicParser.TokenExpression master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
        }
        public static class WhiteTokenDefinition extends jman.parser.BasicParser.WhiteTokenDefinition {
            private jman.parser.BasicParser.WhiteTokenDefinition master;
            public WhiteTokenDefinition(jman.parser.BasicParser.WhiteTokenDefinition master) {
                super(((Node) master).childNodes);
                this.master = master;
            }
            public jman.parser.BasicParser.SelectiveTokenExpression expression() {
                return master.expression();
            }
            public jman.parser.BasicParser.Token identifier() {
                return master.identifier();
            }
        }
    }   // class Delegators
    private static String quoted(char ch) {
        StringBuffer quoted = new StringBuffer("\'");
        quoted(quoted, ch);
        quoted.append("\'");
        return quoted.toString();
    }
    private static String quoted(java.lang.CharSequence str, boolean mark) {
        StringBuffer quoted = new StringBuffer();
        if (mark) {
            quoted.append("\"");
        }
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            quoted(quoted, ch);
        }
        if (mark) {
            quoted.append("\"");
        }
        return quoted.toString();
    }
    private static void quoted(StringBuffer result, char ch) {
        switch (ch) {
            default:
            if (0x0020 <= ch && ch <= 0x007E) {
                result.append(ch);
            } else {
                String hex = "000" + Integer.toString(ch, 16);
                hex = hex.toUpperCase().substring(hex.length() - 4);
                result.append("\\u" + hex);
            }
            break;
            case '\n':   result.append("\\n");      break;
            case '\t':   result.append("\\t");      break;
            case '\b':   result.append("\\b");      break;
            case '\r':   result.append("\\r");      break;
            case '\f':   result.append("\\f");      break;
            case '\\':   result.append("\\\\");     break;
            case '\'':   result.append("\\\'");     break;
            case '\"':   result.append("\\\"");     break;
        }
    }
    public static void main(String[] args) {
        try {
            Node node = new BasicParser().parse(new java.io.File(args[0]));
            System.out.println(node);
        } catch(Exception x) {
            x.printStackTrace();
        }
    };
}   // top level class
