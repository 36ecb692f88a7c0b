/*
 * Extends the generated BasicParser so that chosen productions build richer nodes, then checks and
 * links the grammar once the root is reduced. createNode routes five symbol IDs to the subclasses
 * here, and CharacterLiteral and StringLiteral turn escaped source images into their values.
 * Root.reduced builds the name-to-definition table, reports duplicate names, swaps each identifier
 * reference for a delegator bound to its definition, stops through the log on error, and marks
 * aliases that use $label. Root's accessors then read that table and the option list, caching
 * several of their results.
 */
package jman.parser;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jman.Log;
import jman.cfg.ClassSymbol;
import jman.cfg.NamedTokenSymbol;

/** result of overall Job of BasicParser */
public class Parser extends BasicParser {

	/**
	 * Shared with the inner Root, which reports each of its checks through it.
	 */
	private Log log;
	
	public Parser(Log log){
		this.log=log;
	}
	
	//////////////////////////////////////////////////////////////////////
	// Factory
	//////////////////////////////////////////////////////////////////////

	protected Node createNode(int symbolID, NodeInitializationParameters parameters){
		// The constants are the symbol IDs that BasicParser generates; these productions get
		// subclasses from this file, and all other IDs fall back to the default factory.
		switch(symbolID){
		case INLINE_EXPRESSION: return new InlineExpression(parameters);
		case ALIAS_DEFINITION: return new AliasDefinition(parameters);
		case STRING_LITERAL: return new StringLiteral(parameters);
		case CHARACTER_LITERAL: return new CharacterLiteral(parameters);
		case ROOT: return new Root(parameters);
		}
		return super.createNode(symbolID, parameters);
	}

	//////////////////////////////////////////////////////////////////////
	// Terminals
	//////////////////////////////////////////////////////////////////////

	public class CharacterLiteral extends DefaultInplementations.CharacterLiteral {

		protected CharacterLiteral(NodeInitializationParameters parameters){
			super(parameters);
		}
	
		/**
		 * The node's text is that of its token value, with the quotes and escapes still in it.
		 */
		public String image(){
			return value().image();
		}
		
		public char character(){
			String image=image();
			char ch=image.charAt(1);
			if(ch!='\\')
				return ch;
			ch=image.charAt(2);
			switch(ch){
			case 'n': return '\n';
			case 't': return '\t';
			case 'b': return '\b';
			case 'r': return '\r';
			case 'f': return '\f';
			case '\\': return '\\';
			case '\'': return '\'';
			case '\"': return '\"';
			// Breaks out of the switch into the hex branch below; every other case returns.
			case 'u': break;
			default:

				// octal

				assert Character.digit(ch, 8)!=-1;
				// The digits run from just after the backslash up to, but not including, the
				// closing quote.
				String octal=image.substring(2, image.length()-1);
				return (char)Integer.parseInt(octal, 8);
			}

			// hex

			String hex=image.substring(3, image.length()-1);
			// Skips the backslash and the u, so the digits start at index 3.
			return (char)Integer.parseInt(hex, 16);
		}
	}
	
	public class StringLiteral extends DefaultInplementations.StringLiteral {
		
		protected StringLiteral(NodeInitializationParameters parameters){
			super(parameters);
		}
		
		public String image(){
			return value().image();
		}
		
		/**
		 * Walks the image between its quotes, copying plain characters and decoding each escape in
		 * place. i points at the next unread character, and end points at the closing quote.
		 */
		public String string(){
			StringBuffer result=new StringBuffer();

			String image=image();
			int end=image.length()-1;
			outer:
			for(int i=1; i<end; ){
				char ch=image.charAt(i++);
				if(ch=='\\'){
					// A backslash must not be the last character before the closing quote.
					assert i<end;
					ch=image.charAt(i++);
					switch(ch){
					case 'n': result.append('\n'); continue;
					case 't': result.append('\t'); continue;
					case 'b': result.append('\b'); continue;
					case 'r': result.append('\r'); continue;
					case 'f': result.append('\f'); continue;
					case '\\': result.append('\\'); continue;
					case '\'': result.append('\''); continue;
					case '\"': result.append('\"'); continue;
					case 'u':

						// hex, after skipping any repeated 'u'

						do {
							if(ch!='u'){
								assert Character.digit(ch, 16)!=-1;
								StringBuffer hex=new StringBuffer();
								hex.append(ch);
								// max starts at 4 and is decremented before each test, so at most
								// three more digits join the first, four in all. The loop also
								// stops at the closing quote or at a character that is not hex.
								for(int max=4; --max>0&&i<end; ++i){
									ch=image.charAt(i);
									if(Character.digit(ch, 16)==-1)
										break;
									hex.append(ch);
								}
								result.append((char)Integer.parseInt(hex.toString(), 16));
								// Resumes the outer loop at i, which now points past the last
								// digit used.
								continue outer;
							}
							ch=image.charAt(i++);
							assert i<end;
						} while(true);

					default:

						// octal

						assert Character.digit(ch, 8)!=-1;
						StringBuffer octal=new StringBuffer();
						octal.append(ch);
						// An octal escape that starts with 0 to 3 may take three digits and any
						// other only two, so the value stays within 0377. For example, \477
						// decodes as \47 (39, the apostrophe) followed by a literal 7.
						int max='0'<=ch&&ch<='3'? 3: 2;
						for(; --max>0&&i<end; ++i){
							ch=image.charAt(i);
							if(Character.digit(ch, 8)==-1)
								break;
							octal.append(ch);
						}
						result.append((char)Integer.parseInt(octal.toString(), 8));
						continue;
					}
				}
				else
					result.append(ch);
			}

			return result.toString();
		}
	}
	
	//////////////////////////////////////////////////////////////////////
	// NonTerminals
	//////////////////////////////////////////////////////////////////////
	
	public class Root extends DefaultInplementations.Root {

		protected Root(NodeInitializationParameters parameters){
			super(parameters);
		}

		//////////////////////////////////////////////////////////////////////
		// Node
		//////////////////////////////////////////////////////////////////////
	
		public void reduced(){

			// make symbol table Map<String /* identifier image */, Definition> nameToDefinition
			// do not allow duplicative definition

			final Set duplicateIdentifiers=new HashSet();
			// First pass: fills nameToDefinition with the first definition of each identifier and
			// collects any name seen again. Every later pass reads this table, so this pass must
			// finish first.
			accept(new Visitor(){
				public void visit(Node node){
					if(node instanceof Definition){
						Definition def=(Definition)node;
						String key=def.identifier().image();
						if(nameToDefinition.containsKey(key))
							duplicateIdentifiers.add(key);
						else
							nameToDefinition.put(key, node);
					}
				}
			});
			// A second pass is needed because the first occurrence was already stored before its
			// duplicate appeared. This pass flags every definition of a repeated name, the first
			// one included.
			if(!duplicateIdentifiers.isEmpty()){
				accept(new Visitor(){
					public void visit(Node node){
						if(node instanceof Definition){
							Definition def=(Definition)node;
							String key=def.identifier().image();
							if(duplicateIdentifiers.contains(key))
								log.error(def.identifier(), "The identifier {0} is defined twice or more.", def.identifier());
						}
					}
				});
			}

			// resolve IdentifierToken

			accept(new Visitor(){
				// Third pass: each reference node is replaced in its parent by a delegator that
				// carries the resolved definition, so later stages can reach the definition from
				// the reference.
				public void visit(Node node){
					if(node instanceof BasicParser.IdentifierTokenExpression){
						BasicParser.IdentifierTokenExpression ite=(BasicParser.IdentifierTokenExpression)node;
						Definition def=getDefinition(ite.identifier().image());
						// A token reference inside a token expression must name a token
						// definition; a class or alias name here is reported as missing.
						if(def==null||!(def instanceof TokenDefinition))
							log.error(ite.identifier(), "the definition of the identifier {0} is missing.", ite.identifier());
						else
							node.parentNode().replaceChildNode(node,
								new IdentifierTokenExpression(ite, (TokenDefinition)def));
					}
					else if(node instanceof IdentifierExpression){
						IdentifierExpression ie=(IdentifierExpression)node;
						Definition def=getDefinition(ie.identifier().image());
						if(def==null)
							log.error(ie.identifier(), "the definition of the identifier {0} is missing.", ie.identifier());
						// A plain identifier may name a token, a class or an alias, and the
						// delegator type records which one.
						if(def instanceof TokenDefinition){
							TokenDefinition td=(TokenDefinition)def;
							node.parentNode().replaceChildNode(node, new TokenIdentifierExpression(ie, td));
						}
						else if(def instanceof ClassDefinition){
							ClassDefinition cd=(ClassDefinition)def;
							node.parentNode().replaceChildNode(node, new ClassIdentifierExpression(ie, cd));
						}
						else {
							AliasDefinition ad=(AliasDefinition)def;
							node.parentNode().replaceChildNode(node, new AliasIdentifierExpression(ie, ad));
						}
					}
					else if(node instanceof InlineExpression){
						InlineExpression ie=(InlineExpression)node;
						// An inline expression defines its own class, so it is bound to that
						// definition without a table lookup.
						node.parentNode().replaceChildNode(node, new ClassIdentifierExpression(ie, ie.classDefinition()));
					}
				}
			});

			// Duplicates and unresolved names are both checked before this point, so each such
			// error is logged before log.fatal is reached.
			if(log.hasError())
				log.fatal();

			// mark alias definitions that use the $label parameter explicitly

			accept(new Visitor(){
				public void visit(Node node){
					if(node instanceof LabeledExpression){
						LabeledExpression le=(LabeledExpression)node;
						if(le.label().image().equals("$label")){
							// Only the nearest enclosing alias is marked; a $label outside any
							// alias changes nothing.
							for(Node n=le.parentNode(); n!=null; n=n.parentNode()){
								if(n instanceof AliasDefinition){
									AliasDefinition ad=(AliasDefinition)n;
									ad.hasExplicitLabelParameter=true;
									break;
								}
							}
						}
					}
				}
			});
		}

		//////////////////////////////////////////////////////////////////////
		// Root
		//////////////////////////////////////////////////////////////////////

		private Map nameToDefinition=new HashMap(); // Map<String /* identifier image */, Definition>

		/** Returns a set of all definition. */
		public Collection allDefinitions(){
			return nameToDefinition.values();
		}

		/** Returns the <code>Definition</code> that holds specified identifier. */
		public Definition getDefinition(String identifier){
			return (Definition)nameToDefinition.get(identifier);
		}

		private List allClassDefinitions=null;

		/** Returns a list of all class definition. */
		public Collection allClassDefinitions(){
			// Built once on the first call and kept, so a call made before reduced has filled the
			// table would cache an empty list.
			if(allClassDefinitions==null){
				allClassDefinitions=new LinkedList();
				for(Iterator it=allDefinitions().iterator(); it.hasNext();){
					Object o=it.next();
					if(o instanceof ClassDefinition)
						allClassDefinitions.add(o);
				}
			}
			return allClassDefinitions;
		}

		/** Returns option <code>option</code> with checking uniqueness. */
		private Option findOption(Class clazz){
			Option result=null;
			for(Iterator it=option().iterator(); it.hasNext();){
				Option o=(Option)it.next();
				// Matches subclasses too; the first match is kept, and each later match is only
				// reported.
				if(clazz.isInstance(o)){
					if(result==null)
						result=o;
					else
						log.error(o.name(), "encountered the option {0} twice or more.", o.name());
				}
			}
			return result;
		}
	
		private NamedTokenSymbol whiteTokenSymbol=null;
	
		/** Returns the symbol of the <code>$WHITE_TOKEN</code> definition, or null if there is none. */
		public NamedTokenSymbol whiteTokenSymbol(){
			// Null also stands for having no $WHITE_TOKEN definition, so in that case the lookup
			// repeats on every call.
			if(whiteTokenSymbol==null){
				Definition def=getDefinition("$WHITE_TOKEN");
				// A $WHITE_TOKEN name bound to any other kind of definition counts as absent.
				if(def==null||!(def instanceof WhiteTokenDefinition))
					whiteTokenSymbol=null;
				else {
					WhiteTokenDefinition wtd=(WhiteTokenDefinition)def;
					whiteTokenSymbol=new NamedTokenSymbol(wtd.identifier().image(), wtd, wtd.identifier());
				}
			}
			return whiteTokenSymbol;
		}

		private ClassSymbol startClassSymbol=null;

		/** Returns the start class specified by option <code>$startSymbol</code>. */
		public ClassSymbol startClassSymbol(){
			// Built once; each failure path reports through log.fatal and leaves the field null.
			if(startClassSymbol==null){
				StartSymbolOption o=(StartSymbolOption)findOption(StartSymbolOption.class);
				if(o!=null){
					Token startSymbol=o.value();
					Definition def=getDefinition(startSymbol.image());
					if(def==null)
						log.fatal(o.value(), "The class definition {0} is missing.", o.value());
					else if(!(def instanceof ClassDefinition))
						log.fatal(o.value(), "{0} is not a class.", o.value());
					else
						startClassSymbol=new ClassSymbol(startSymbol.image(), (ClassDefinition)def, startSymbol);
				}
				else
					log.fatal(optionHead(), "The option $startSymbol is missing.");
			}
			return startClassSymbol;
		}

		private String className=null;

		/** Returns the name of compile target. */
		public String getClassName(){
			// Cached after the first successful read of the $className option.
			if(className==null){
				ClassNameOption o=(ClassNameOption)findOption(ClassNameOption.class);
				if(o!=null)
					className=o.value().image();
				else
					log.fatal(optionHead(), "The option $className is missing.");
			}
			return className;
		}

		/**
		 * Returns the name of direct package of compile target.
		 *
		 * If option $package is missing, returns null.
		 */
		public String getPackageName(){
			// Unlike the accessors above, this is recomputed on each call.
			PackageOption o=(PackageOption)findOption(PackageOption.class);
			if(o!=null){
				StringBuffer result=new StringBuffer();
				Name name=o.value();
				for(Iterator it=name.identifiers().iterator(); it.hasNext();){
					Token identifier=(Token)it.next();
					result.append(identifier.image());
					// Joins the identifiers with dots and adds none at the end: a, b, c give
					// a.b.c.
					if(it.hasNext())
						result.append(".");
				}
				return result.toString();
			}
			else
				return null;
		}
	}

	//////////////////////////////////////////////////////////////////////
	// Special Delegators
	//////////////////////////////////////////////////////////////////////

	/** class delegator */
	public static class ClassIdentifierExpression extends Delegators.IdentifierExpression {

		/**
		 * The class definition this reference was resolved to in Root.reduced, from either a named
		 * class or an inline expression.
		 */
		private ClassDefinition classDefinition;
	
		public ClassDefinition classDefinition(){
			return classDefinition;
		}
	
		public ClassIdentifierExpression(IdentifierExpression master, ClassDefinition classDefinition){
			super(master);
			this.classDefinition=classDefinition;
		}
	}
	
	/** alias delegator */
	public static class AliasIdentifierExpression extends Delegators.IdentifierExpression {
		
		/**
		 * The alias definition that a plain identifier resolved to.
		 */
		private AliasDefinition aliasDefinition;
		
		public AliasDefinition aliasDefinition(){
			return aliasDefinition;
		}
		
		public AliasIdentifierExpression(IdentifierExpression master, AliasDefinition aliasDefinition){
			super(master);
			this.aliasDefinition=aliasDefinition;
		}
	}

	//////////////////////////////////////////////////////////////////////
	// Special Delegation
	//////////////////////////////////////////////////////////////////////

	/** token delegator */
	public static class IdentifierTokenExpression extends Delegators.IdentifierTokenExpression {

		/**
		 * Set only when the name resolved to a TokenDefinition, as checked in Root.reduced.
		 */
		private TokenDefinition tokenDefinition;
		
		public TokenDefinition tokenDefinition(){
			return tokenDefinition;
		}

		public IdentifierTokenExpression(BasicParser.IdentifierTokenExpression master, TokenDefinition tokenDefinition){
			super(master);
			this.tokenDefinition=tokenDefinition;
		}
	}

	/** token delegator */
	public static class TokenIdentifierExpression extends Delegators.IdentifierExpression {

		/**
		 * Separates a plain identifier that names a token from IdentifierTokenExpression, which
		 * wraps a reference inside a token expression.
		 */
		private TokenDefinition tokenDefinition;
	
		public TokenDefinition tokenDefinition(){
			return tokenDefinition;
		}
	
		public TokenIdentifierExpression(IdentifierExpression master, TokenDefinition tokenDefinition){
			super(master);
			this.tokenDefinition=tokenDefinition;
		}
	}

	//////////////////////////////////////////////////////////////////////
	// Special NonTerminals
	//////////////////////////////////////////////////////////////////////
	
	public static class AliasDefinition extends DefaultInplementations.AliasDefinition {
		
		/**
		 * False until the label pass of Root.reduced finds a $label under this alias; Root writes
		 * the field directly because both classes are nested in Parser.
		 */
		private boolean hasExplicitLabelParameter=false;
		
		public boolean hasExplicitLabelParameter(){
			return hasExplicitLabelParameter;
		}
		
		public AliasDefinition(NodeInitializationParameters parameters){
			super(parameters);
		}
	}

	public static class InlineExpression extends DefaultInplementations.InlineExpression {

		public InlineExpression(NodeInitializationParameters parameters){
			super(parameters);
		}

		/** The identifier of the class definition. */
		public Token identifier(){
			// Lets the inline expression answer with the name of the class it defines, which is
			// the same definition Root binds it to.
			return classDefinition().identifier();
		}
	}
}
