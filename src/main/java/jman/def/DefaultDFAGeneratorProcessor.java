/*
 * Compiles a set of terminal symbols, which are string tokens and named token definitions, into
 * one deterministic finite automaton over the characters 0 to 0xFFFF. generate stores the log and
 * parser root in fields that later steps read, rejects named definitions that reach themselves
 * through identifier references, and then calls buildDFA. makeInitialState turns each token
 * expression into a graph of lazily expanded states. The terminals are then gathered under one
 * WrapState keyed by terminal, which does the subset construction: epsilon closure when it is
 * built, and a sweep over character intervals to find transitions. buildDFA walks the reachable
 * WrapStates breadth-first, reports tokens that match the empty string and overlaps it cannot
 * resolve, picks the narrowest token for each accepting state, and emits the transition table.
 * States are told apart by equals and cached hash codes, so both must cover every field that
 * changes a state's behaviour.
 */
package jman.def;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.TreeMap;

import jman.Log;
import jman.cfg.NamedTokenSymbol;
import jman.cfg.StringTokenSymbol;
import jman.cfg.TerminalSymbol;
import jman.dfa.DFAInput;
import jman.dfa.DFAState;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.parser.BasicParser;
import jman.parser.Parser;

/**
 * Keeps the log and root of the current generate call in fields, so each call overwrites them;
 * SequentialState is an inner class because it calls the instance method makeInitialState.
 */
class DefaultDFAGeneratorProcessor
{
	/**
	 * The loop check must run before buildDFA, because makeInitialState expands identifier
	 * references inline and would recurse without end on a definition that reaches itself.
	 */
	public DeterministicFiniteAutomaton generate( final Log _log, final Parser.Root _root, final Set _terminals )
	{
		log = _log;
		root = _root;
		rejectLoop( _terminals );
		return buildDFA( _terminals );
	}


	/**
	 * Set by generate; read by the loop check, buildDFA and getNarrowestLabel to report errors.
	 */
	private Log	log		;
	private Parser.Root	root	;

	/**
	 * Only named tokens can refer to other definitions, so string tokens are skipped; a name
	 * already reported as a loop is not walked again as a start point.
	 */
	private void rejectLoop( final Set _terminals )
	{
		final Set reportedNames = new HashSet();

		for ( Iterator it = _terminals.iterator(); it.hasNext(); ) {
			final TerminalSymbol symbol = (TerminalSymbol) it.next();
			if ( symbol instanceof NamedTokenSymbol ) {
				final NamedTokenSymbol nts = (NamedTokenSymbol) symbol;
				final String name = nts.name();
				if ( !reportedNames.contains( name ) ) {
					// The path starts with the token's own name open, so a direct self-reference
					// is caught on the first identifier.
					rejectLoop( name, Collections.singleton( name ), reportedNames );
				}
			}
		}

		// Errors are checked only after every named token has been walked, so one run reports
		// every cycle found before log.fatal is called.
		if ( log.hasError() ) {
			log.fatal();
		}
	}

	/**
	 * Walks the definition of _tokenName; _openedNames holds the names on the current reference
	 * path from the start token down to here.
	 */
	private void rejectLoop( final String _tokenName, final Set _openedNames, final Set _reportedNames )
	{
		root.getDefinition( _tokenName ).accept(
			new BasicParser.Visitor() {
				public void visit( final BasicParser.Node _node )
				{
					if ( _node instanceof Parser.IdentifierTokenExpression ) {
						final Parser.IdentifierTokenExpression ite = (Parser.IdentifierTokenExpression) _node;
						final String name = ite.identifier().image();

						// Each reference gets its own copy of the path, so sibling references do
						// not see each other: in A = B B, the second B is checked against {A}, not
						// {A, B}, and is not flagged.
						final Set set = new HashSet( _openedNames );
						if ( !set.add( name ) ) {
							// A name is reported at most once. For A = B and B = A, the walk from
							// A reports A on reaching it again, and the walk from B then reports B
							// the same way.
							if ( _reportedNames.add( name ) ) {
								log.error(
									root.getDefinition( name ).identifier(),
									"The token definition {0} is defined using itself {1}.",
									name,
									ite.identifier()
								);
							}
						}
						else {
							rejectLoop( name, set, _reportedNames );
						}
					}
				}
			}
		);
	}

	/**
	 * @see {@link DefaultDFAGeneratorProcessor.WrapState}
	 * @see {@link DefaultDFAGeneratorProcessor.StackState}
	 */
	private StackableState makeInitialState( final BasicParser.TokenExpression _expression )
	{
		// Alternatives: each operand becomes a non-deterministic start state, and a WrapState
		// keyed by null runs them all in parallel.
		if ( _expression instanceof BasicParser.SelectiveTokenExpression ) {
			final BasicParser.SelectiveTokenExpression exp
				= (BasicParser.SelectiveTokenExpression) _expression;
			// An alternative with no operands accepts only the empty string, as FinalState does.
			if ( exp.operands().size() == 0 ) {
				return FinalState.INSTANCE;
			}
			if ( exp.operands().size() == 1 ) {
				return makeInitialState( (BasicParser.TokenExpression) exp.operands().iterator().next() );
			}
			// Alternatives whose start states are equal collapse to one entry in this set.
			final Set initialStates = new HashSet();
			for ( Iterator it = exp.operands().iterator(); it.hasNext(); ) {
				final BasicParser.TokenExpression sub = (BasicParser.TokenExpression) it.next();
				initialStates.add( toNS( makeInitialState( sub ) ) );
			}
			return new WrapState( initialStates );
		}
		else if (
			_expression instanceof BasicParser.IntersectionTokenExpression
			|| _expression instanceof BasicParser.DifferenceTokenExpression )
		{
			// A chain such as A & B - C is nested on the left, so the loop peels right operands
			// one at a time (~C, then B) and adds the innermost left operand A after the loop.
			final Set substates = new HashSet();
			BasicParser.TokenExpression expression = _expression;
			for ( ;; ) {
				if ( expression instanceof BasicParser.IntersectionTokenExpression ) {
					final BasicParser.IntersectionTokenExpression exp
						= (BasicParser.IntersectionTokenExpression) expression;
					substates.add( toNS( makeInitialState( exp.rhs() ) ) );
					expression = exp.lhs();
				}
				else if ( expression instanceof BasicParser.DifferenceTokenExpression ) {
					final BasicParser.DifferenceTokenExpression exp
						= (BasicParser.DifferenceTokenExpression) expression;
					// A difference is intersected with the complement of its right operand;
					// complementing needs a deterministic operand, hence toDS.
					substates.add( new ComplementaryState( toDS( makeInitialState( exp.rhs() ) ) ) );
					expression = exp.lhs();
				}
				else {
					break;
				}
			}
			substates.add( toNS( makeInitialState( expression ) ) );
			return new IntersectionState( substates );
		}
		else if ( _expression instanceof BasicParser.SequentialTokenExpression ) {
			final BasicParser.SequentialTokenExpression exp
				= (BasicParser.SequentialTokenExpression) _expression;
			if ( exp.operands().size() == 0 ) {
				return FinalState.INSTANCE;
			}
			if ( exp.operands().size() == 1 ) {
				return makeInitialState( (BasicParser.TokenExpression) exp.operands().iterator().next() );
			}
			// Operands after the first are translated only when the sequence reaches them.
			return new SequentialState( exp.operands() );
		}
		else if ( _expression instanceof BasicParser.ComplementaryTokenExpression ) {
			final BasicParser.ComplementaryTokenExpression exp
				= (BasicParser.ComplementaryTokenExpression) _expression;
			// Complement, star, plus and optional states all drive a deterministic substate, so
			// the operand is determinized with toDS first.
			return new ComplementaryState( toDS( makeInitialState( exp.operand() ) ) );
		}
		else if ( _expression instanceof BasicParser.StarTokenExpression ) {
			final BasicParser.StarTokenExpression exp = (BasicParser.StarTokenExpression) _expression;
			return new StarState( toDS( makeInitialState( exp.operand() ) ) );
		}
		else if ( _expression instanceof BasicParser.PlusTokenExpression ) {
			final BasicParser.PlusTokenExpression exp = (BasicParser.PlusTokenExpression) _expression;
			return new PlusState( toDS( makeInitialState( exp.operand() ) ) );
		}
		else if ( _expression instanceof BasicParser.OptionalTokenExpression ) {
			final BasicParser.OptionalTokenExpression exp = (BasicParser.OptionalTokenExpression) _expression;
			return new OptionalState( toDS( makeInitialState( exp.operand() ) ) );
		}
		else if ( _expression instanceof Parser.IdentifierTokenExpression ) {
			// A reference is replaced by the referenced definition's expression; this ends only
			// because rejectLoop has checked that definitions do not reach themselves.
			final Parser.IdentifierTokenExpression exp = (Parser.IdentifierTokenExpression) _expression;
			final BasicParser.TokenExpression te = exp.tokenDefinition().expression();
			return makeInitialState( te );
		}
		else if ( _expression instanceof BasicParser.StringTokenExpression ) {
			final BasicParser.StringTokenExpression exp = (BasicParser.StringTokenExpression) _expression;
			final Parser.StringLiteral sl = (Parser.StringLiteral) exp.string();
			return new StringState( sl.string() );
		}
		else {
			// The only expression kind left is a character range, whose bounds become one
			// transition into FinalState.
			assert _expression instanceof BasicParser.CharacterRangeTokenExpression;
			final BasicParser.CharacterRangeTokenExpression exp
				= (BasicParser.CharacterRangeTokenExpression) _expression;
			final Parser.CharacterLiteral lower = (Parser.CharacterLiteral) exp.lower();
			final Parser.CharacterLiteral upper = (Parser.CharacterLiteral) exp.upper();
			return new CharacterState( lower.character(), upper.character() );
		}
	}

	/**
	 * Returns the state itself when it is already non-deterministic; otherwise it wraps it in a
	 * StackState.
	 */
	private static NondeterministicState toNS( final StackableState _state )
	{
		return _state instanceof NondeterministicState
			? (NondeterministicState) _state
			: new StackState( _state );
	}
	/**
	 * A non-deterministic state is wrapped in a WrapState, which merges its parallel branches by
	 * subset construction into one deterministic state.
	 */
	private static DeterministicState toDS( final StackableState _state )
	{
		return _state instanceof DeterministicState
			? (DeterministicState) _state
			: new WrapState( toNS( _state ) );
	}

	/**
	 * Builds one start state per terminal, explores every reachable combined state, labels the
	 * accepting ones and converts the result into DFAState objects.
	 */
	private DeterministicFiniteAutomaton buildDFA( final Set _terminals )
	{
		// Maps each terminal to a one-element set holding its start state; the terminal then
		// serves as that state's label in the WrapState.
		final Map    terminalToInitialState = new HashMap();
		for ( Iterator it = _terminals.iterator(); it.hasNext(); ) {
			final TerminalSymbol symbol = (TerminalSymbol) it.next();
			if ( symbol instanceof StringTokenSymbol ) {
				final StringTokenSymbol sts = (StringTokenSymbol) symbol;
				terminalToInitialState.put(
					symbol,
					Collections.singleton( new StringState( sts.string() ) )
				);
			}
			else if ( symbol instanceof NamedTokenSymbol ) {
				final NamedTokenSymbol nts = (NamedTokenSymbol) symbol;
				final BasicParser.TokenExpression te
					= nts.getDefinition().expression();
				terminalToInitialState.put(
					symbol,
					Collections.singleton( toNS( makeInitialState( te ) ) )
				);
			}
		}

		/**
		 * Initial state of the automaton, labelled by terminal symbol.
		 */
		final WrapState initialState = new WrapState( terminalToInitialState );

		/**
		 * Report tokens that can match the empty string.
		 */
		for ( Iterator it = initialState.labels().iterator(); it.hasNext(); ) {
			final TerminalSymbol label = (TerminalSymbol) it.next();
			// The initial WrapState has already taken epsilon moves, so a label that is final here
			// accepts the empty input.
			if ( initialState.isFinal( label ) ) {
				if ( label instanceof NamedTokenSymbol ) {
					final NamedTokenSymbol nts = (NamedTokenSymbol) label;
					log.error(
						nts.getDefinition().identifier(),
						"A token {0} can match the empty string.",
						nts.getDefinition().identifier()
					);
				}
				else {
					// Any label that is not a named token is taken to be a string token; only a
					// string token whose text is empty is final before reading input.
					final StringTokenSymbol sts = (StringTokenSymbol) label;
					log.error(
						sts.getHint(),
						"A string token {0} match the empty string.",
						sts.getHint()
					);
				}
			}
		}
		/**
		 * Translated initial state may be adapted to DFA completely scanning
		 * states traversing from the initial state state by state.  Here,
		 * we traverse to get all states to be translated, and identify label
		 * tokens for final states.
		 */
		final Map labelToFinalStates = new HashMap();
		// Kept in the order of the traversal: WrapState hashes collide often, and the DFA states
		// are numbered in this map's order, so a hash order would not repeat from run to run.
		final Map stateToDFAState = new LinkedHashMap();
		int count = 0;
		{
			// Breadth-first queue. A state may be queued several times and is skipped when
			// dequeued again, because equal WrapStates compare equal.
			final LinkedList undone = new LinkedList();
			undone.add( initialState );
			while ( !undone.isEmpty() ) {
				final WrapState state = (WrapState) undone.removeFirst();
				if ( stateToDFAState.containsKey( state ) ) {
					continue;
				}
				// The null value marks the state as visited; its DFAState is made in the next
				// pass, in the same order as the visits.
				stateToDFAState.put( state, null );

				for ( Iterator it = state.labels().iterator(); it.hasNext(); ) {
					final TerminalSymbol label = (TerminalSymbol) it.next();
					// Collects, for each terminal, every visited state where it is final;
					// getNarrowestLabel compares these sets to rank overlapping tokens.
					if ( state.isFinal( label ) ) {
						Set set = (Set) labelToFinalStates.get( label );
						if ( set == null ) {
							set = new HashSet();
							labelToFinalStates.put( label, set );
						}
						set.add( state );
					}
				}
				for (
					Iterator it = state.getMapInputToNextState().entrySet().iterator();
					it.hasNext();
				) {
					final Map.Entry entry = (Map.Entry) it.next();
					final DFAInput    input     = (DFAInput) entry.getKey();
					final WrapState nextState = (WrapState) entry.getValue();
					// Successors are queued whether or not they were seen before; the check at
					// dequeue removes duplicates.
					undone.addLast( nextState );
				}
			}
		}

		/**
		 * Set up mapping WrapState =&gt; DFAState.
		 *
		 * Any state is NOT final does not have end symbol.
		 */
		for (
			Iterator it = stateToDFAState.entrySet().iterator();
			it.hasNext();
		) {
			final Map.Entry entry = (Map.Entry) it.next();
			final WrapState state = (WrapState) entry.getKey();
			// A non-accepting state gets a DFAState with no terminal.
			if ( !state.isFinal() ) {
				entry.setValue( new DFAState( null ) );
				continue;
			}

			/**
			 * Here, a state has one or more final labels.
			 */
			final Set labels = new HashSet( state.labels() );
			// Copies the labels and keeps only those that accept in this state; at least one does,
			// since the state is final.
			for ( Iterator it1 = labels.iterator(); it1.hasNext(); ) {
				final TerminalSymbol label = (TerminalSymbol) it1.next();
				if ( !state.isFinal( label ) ) {
					it1.remove();
				}
			}
			assert !labels.isEmpty();

			final TerminalSymbol hitSymbol
				= getNarrowestLabel( labels, labelToFinalStates );

			entry.setValue( new DFAState( hitSymbol ) );
		}

		// Both the empty-match errors and the lexical conflicts are collected before this single
		// check.
		if ( log.hasError() ) {
			log.fatal();
		}

		final Map stateToInputToNextState = new HashMap();
		for (
			Iterator it = stateToDFAState.entrySet().iterator();
			it.hasNext();
		) {
			final Map.Entry entry = (Map.Entry) it.next();
			final WrapState  state  = (WrapState) entry.getKey();
			final DFAState dfaState = (DFAState) entry.getValue();

			final Map inputToNextState = new HashMap();
			for (
				Iterator it1 = state.getMapInputToNextState().entrySet().iterator();
				it1.hasNext();
			) {
				final Map.Entry e = (Map.Entry) it1.next();
				final DFAInput    input     = (DFAInput) e.getKey();
				final WrapState nextState = (WrapState) e.getValue();
				// Every successor was visited in the traversal, so each lookup finds a DFAState.
				inputToNextState.put( input, stateToDFAState.get( nextState ) );
			}
			stateToInputToNextState.put( dfaState, inputToNextState );
		}
		return new DeterministicFiniteAutomaton(
			stateToInputToNextState,
			(DFAState) stateToDFAState.get( initialState )
		);
	}

	/**
	 *  @param  _labelToFinalStates
	 *           Map &lt;TerminalSymbol=&gt;Set&lt;WrapState&gt;&gt;
	 *  @return Winner of the narrowest token.
	 */
	private TerminalSymbol getNarrowestLabel( final Set _labels, final Map _labelToFinalStates )
	{
		// With one accepting label there is nothing to compare.
		if ( _labels.size() == 1 ) {
			return (TerminalSymbol) _labels.iterator().next();
		}
		// size counts the candidates still standing; an eliminated slot is set to null.
		int size = _labels.size();
		final TerminalSymbol[] candidates = (TerminalSymbol[]) _labels.toArray( new TerminalSymbol[ size ] );

		for ( int i = 0; i < candidates.length; ++i ) {
			final TerminalSymbol m1 = candidates[ i ];
			if ( m1 == null ) {
				continue;
			}
			for ( int j = i + 1; j < candidates.length; ++j ) {
				final TerminalSymbol m2 = candidates[ j ];
				if ( m2 == null ) {
					continue;
				}
				final Set s1 = (Set) _labelToFinalStates.get( m1 );
				final Set s2 = (Set) _labelToFinalStates.get( m2 );
				// Sets of final states stand for the strings each token accepts. If one set
				// strictly contains the other, the label with the smaller set is narrower and
				// wins.
				final boolean s1ContainsS2 = s1.containsAll( s2 );
				final boolean s2ContainsS1 = s2.containsAll( s1 );
				if ( s2ContainsS1 == s1ContainsS2 ) {
					/**
					 * {a}ab=>{ab}ab is judged to be a strange definition.
					 * We do NOT care this.
					 */
					continue;
				}
				// s1 is the strict subset, so m1 is narrower and m2 is dropped. For example, a
				// string token "if" is final in fewer states than an identifier token that also
				// accepts "if", so in either order the identifier is dropped.
				if ( s2ContainsS1 ) {
					candidates[ j ] = null;
				}
				else {
					candidates[ i ] = null;
				}
				--size;
				// Once m1 is gone, comparing it with the rest would be meaningless, so the inner
				// loop stops.
				if ( candidates[ i ] == null ) {
					break;
				}
			}
		}

		// Candidates with equal or incomparable final-state sets both survive and are reported as
		// one conflict, listed in array order.
		if ( size > 1 ) {
			BasicParser.TokenDefinition firstTokenDefinition = null;
			StringBuffer tokens = null;
			for ( int i = 0; i < candidates.length; ++i ) {
				final TerminalSymbol m = candidates[ i ];
				if ( m != null ) {
					if ( tokens == null ) {
						tokens = new StringBuffer();
					}
					else {
						tokens.append( ", " );
					}
					if ( m instanceof NamedTokenSymbol ) {
						final NamedTokenSymbol ns = (NamedTokenSymbol) m;
						final BasicParser.TokenDefinition def = ns.getDefinition();
						tokens.append( def.identifier() );
						if ( firstTokenDefinition == null ) {
							firstTokenDefinition = def;
						}
					}
					else {
						final StringTokenSymbol ss = (StringTokenSymbol) m;
						tokens.append( ss.getHint() );
					}
				}
			}

			assert firstTokenDefinition != null;

			log.error(
				firstTokenDefinition.identifier(),
				(
					"A LEXICAL CONFLICT DETECTED.  The conflicted symbols are following.  "
					+ "They (or some of them) match the same string.\n"
					+ "    {0}"
				),
				tokens
			);
		}

		// A label is dropped only when another has a strictly smaller final-state set, so a
		// minimal one always survives and this scan returns.
		for ( int i = 0; ; ++i ) {
			final TerminalSymbol m = candidates[ i ];
			if ( m != null ) {
				return m;
			}
		}
	}

	/**
	 * Accepts the empty string and has no transitions. Every instance compares equal, with a hash
	 * taken from the class.
	 */
	private static class FinalState extends DeterministicState
	{
		public static final FinalState INSTANCE = new FinalState();
		private FinalState() { super(); }

		public int hashCodeOnce() { return FinalState.class.hashCode(); }
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			return _rhs instanceof FinalState;
		}

		public boolean isFinal() { return true; }
		public Map getMapInputToNextStateOnce()
		{
			return Collections.EMPTY_MAP;
		}
	}
	/**
	 * Accepts exactly one character in the inclusive range lower to upper.
	 */
	private static class CharacterState extends DeterministicState
	{
		private final int lower;
		private final int upper;

		public CharacterState( final int _lower, final int _upper )
		{
			super();
			assert 0 <= _lower && _lower <= 0xFFFF;
			assert 0 <= _upper && _upper <= 0xFFFF;
			lower = _lower;
			upper = _upper;
		}

		/**
		 * Both bounds fit in 16 bits, so they pack without overlap: 'a' to 'z' gives 0x0061007A.
		 */
		public int hashCodeOnce() { return ( lower << 16 ) | upper; }
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			if ( _rhs instanceof CharacterState ) {
				return equals( (CharacterState) _rhs );
			}
			return false;
		}
		public boolean equals( final CharacterState _rhs )
		{
			return lower == _rhs.lower && upper == _rhs.upper;
		}

		public boolean isFinal() { return false; }
		public Map getMapInputToNextStateOnce()
		{
			return Collections.singletonMap(
				new DFAInput( lower, upper ),
				FinalState.INSTANCE
			);
		}
	}
	/**
	 * Matches a literal string; index is how many characters have been consumed so far.
	 */
	private static class StringState extends DeterministicState
	{
		private final String string;
		private final int index;

		public StringState( final String _string ) { this( _string, 0 ); }
		public StringState( final String _string, final int _index )
		{
			super();
			string = _string;
			index = _index;
		}

		public int hashCodeOnce() { return string.hashCode() + index; }
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			if ( _rhs instanceof StringState ) {
				return equals( (StringState) _rhs );
			}
			return false;
		}
		public boolean equals( final StringState _rhs )
		{
			return string.equals( _rhs.string ) && index == _rhs.index;
		}

		/**
		 * For "if": index 0 moves on 'i' to index 1, then on 'f' to index 2, which is final since
		 * 2 >= 2. An empty string is final at once and has no transitions.
		 */
		public boolean isFinal() { return index >= string.length(); }
		public Map getMapInputToNextStateOnce()
		{
			if ( index >= string.length() ) {
				return Collections.EMPTY_MAP;
			}
			final char ch = string.charAt( index );
			return Collections.singletonMap(
				new DFAInput( ch, ch ),
				new StringState( string, index + 1 )
			);
		}
		public String toString()
		{
			return new StringBuffer( "StringState('" ).append( string ).append( "', " ).append( index ).append( ")" ).toString();
		}
	}
	/**
	 * Runs its substate zero or one time.
	 */
	private static class OptionalState extends PostfixState
	{
		public OptionalState( final DeterministicState _substate )
		{
			super( _substate );
		}
		private OptionalState( final PostfixState _initialState, final DeterministicState _substate )
		{
			super( _initialState, _substate );
		}

		/**
		 * Final at the start, which matches zero occurrences, or when the substate has completed
		 * one occurrence.
		 */
		public boolean isFinal() { return this == initialState || substate.isFinal(); }
		/**
		 * Overrides the loop back to the start that PostfixState provides, so the substate cannot
		 * repeat.
		 */
		public Set getEpsilonMovedStates()
		{
			return Collections.EMPTY_SET;
		}

		protected PostfixState create( final PostfixState _initialState, final DeterministicState _substate )
		{
			assert getClass().equals( OptionalState.class );
			return new OptionalState( _initialState, _substate );
		}
	}
	/**
	 * Runs its substate one or more times. Its start state is final only if the substate accepts
	 * the empty string.
	 */
	private static class PlusState extends PostfixState
	{
		public PlusState( final DeterministicState _substate )
		{
			super( _substate );
		}
		private PlusState( final PostfixState _initialState, final DeterministicState _substate )
		{
			super( _initialState, _substate );
		}

		public boolean isFinal() { return substate.isFinal(); }

		protected PostfixState create( final PostfixState _initialState, final DeterministicState _substate )
		{
			assert getClass().equals( PlusState.class );
			return new PlusState( _initialState, _substate );
		}
	}
	/**
	 * Runs its substate zero or more times.
	 */
	private static class StarState extends PostfixState
	{
		public StarState( final DeterministicState _substate )
		{
			super( _substate );
		}
		private StarState( final PostfixState _initialState, final DeterministicState _substate )
		{
			super( _initialState, _substate );
		}

		/**
		 * Only the start state is final, and it is reached again by the epsilon move after each
		 * completed repetition.
		 */
		public boolean isFinal() { return this == initialState; }

		protected PostfixState create( final PostfixState _initialState, final DeterministicState _substate )
		{
			assert getClass().equals( StarState.class );
			return new StarState( _initialState, _substate );
		}
	}
	/**
	 * Shared base for repetition: it drives one deterministic substate and keeps a link to the
	 * start state, which the epsilon move returns to.
	 */
	private abstract static class PostfixState extends NondeterministicState
	{
		protected final PostfixState initialState;
		protected final DeterministicState substate;

		public PostfixState( final DeterministicState _substate )
		{
			this( null, _substate );
		}
		protected PostfixState( final PostfixState _initialState, final DeterministicState _substate )
		{
			super();
			// A root instance is its own start state; every derived state carries the root along
			// unchanged.
			initialState = _initialState == null ? this : _initialState;
			substate = _substate;
		}

		/**
		 * Uses the start state's substate rather than the start state itself. A root's start state
		 * is itself, so hashing or comparing it directly would recurse back into this method.
		 */
		public int hashCodeOnce()
		{
			return getClass().getName().hashCode()
				+ initialState.substate.hashCode()
				+ substate.hashCode();
		}
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			if ( getClass().equals( _rhs.getClass() ) ) {
				return equals( (PostfixState) _rhs );
			}
			return false;
		}
		public boolean equals( final PostfixState _rhs )
		{
			return initialState.substate.equals( _rhs.initialState.substate ) && substate.equals( _rhs.substate );
		}

		public abstract boolean isFinal();

		protected abstract PostfixState create( final PostfixState _initialState, final DeterministicState _substate );

		/**
		 * Computed once per state object; the substate's transitions are cached by
		 * DeterministicState as well.
		 */
		private Map mapInputToNextStates = null;
		public Map getMapInputToNextStates()
		{
			if ( mapInputToNextStates == null ) {
				mapInputToNextStates = new HashMap();
				for (
					Iterator it = substate.getMapInputToNextState().entrySet().iterator();
					it.hasNext();
				) {
					final Map.Entry     entry = (Map.Entry) it.next();
					final DFAInput   input = (DFAInput) entry.getKey();
					final DeterministicState nextSubstate = (DeterministicState) entry.getValue();
					// The successor keeps the same start state and advances only the substate.
					final PostfixState nextState = create( initialState, nextSubstate );
					mapInputToNextStates.put( input, Collections.singleton( nextState ) );
				}
			}
			return mapInputToNextStates;
		}
		/**
		 * After an occurrence completes, the epsilon move goes back to the start state, so the
		 * substate can begin again.
		 */
		public Set getEpsilonMovedStates()
		{
			if ( substate.isFinal() ) {
				return Collections.singleton( initialState );
			}
			return Collections.EMPTY_SET;
		}
	}
	/**
	 * Accepts everything: it is final and loops to itself on every character.
	 */
	private static class MatchAnyState extends DeterministicState
	{
		public static final MatchAnyState INSTANCE = new MatchAnyState();
		private MatchAnyState() { super(); }

		public int hashCodeOnce() { return MatchAnyState.class.hashCode(); }
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			return _rhs instanceof MatchAnyState;
		}

		public boolean isFinal() { return true; }
		public Map getMapInputToNextStateOnce()
		{
			// The range 0 to 0xFFFF covers every 16-bit character, so no input can leave this
			// state.
			return Collections.singletonMap( new DFAInput( 0, 0xFFFF ), this );
		}
	}
	/**
	 * Accepts exactly the strings its deterministic substate rejects.
	 */
	private static class ComplementaryState extends DeterministicState
	{
		private final DeterministicState substate;
		public ComplementaryState( final DeterministicState _substate )
		{
			super();
			substate = _substate;
		}

		/**
		 * Bitwise complement of the substate's hash, so that a state and its complement usually
		 * hash apart.
		 */
		public int hashCodeOnce() { return ~substate.hashCode(); }
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			if ( _rhs instanceof ComplementaryState ) {
				return equals( (ComplementaryState) _rhs );
			}
			return false;
		}
		public boolean equals( final ComplementaryState _rhs )
		{
			return substate.equals( _rhs.substate );
		}

		/**
		 * Final exactly when the substate is not final, at each point of the input.
		 */
		public boolean isFinal() { return !substate.isFinal(); }
		public Map getMapInputToNextStateOnce()
		{
			final Map result = new HashMap();

			int lower = 0;
			// TreeMap sorts the substate's ranges by DFAInput's natural order. The gap filling
			// below needs them in ascending order and not overlapping.
			for (
				Iterator it = new TreeMap( substate.getMapInputToNextState() ).entrySet().iterator();
				it.hasNext();
			) {
				final Map.Entry     entry = (Map.Entry) it.next();
				final DFAInput   input = (DFAInput) entry.getKey();
				final DeterministicState state = (DeterministicState) entry.getValue();
				// A character the substate has no move for leads to MatchAny: the substate can no
				// longer accept, so every continuation is in the complement.
				if ( lower < input.lower ) {
					result.put(
						new DFAInput( lower, input.lower - 1 ),
						MatchAnyState.INSTANCE
					);
				}
				// Where the substate can move, the complement follows it and stays complemented.
				result.put( input, new ComplementaryState( state ) );
				// The next gap starts just after this range.
				lower = input.upper + 1;
			}
			// Characters above the last range up to 0xFFFF also go to MatchAny. For a substate
			// with one move on 'a', the result is 0..'`' to MatchAny, 'a' to its complement, and
			// 'b'..0xFFFF to MatchAny.
			if ( lower <= 0xFFFF ) {
				result.put(
					new DFAInput( lower, 0xFFFF ),
					MatchAnyState.INSTANCE
				);
			}
			return result;
		}
	}
	/**
	 * Matches its operands one after another; index is the current operand and substate its
	 * deterministic state.
	 */
	private class SequentialState extends NondeterministicState
	{
		private final List expressions;
		private final int index;
		private final DeterministicState substate;

		public SequentialState( final List _expressions ) { this( _expressions, 0 ); }
		public SequentialState( final List _expressions, final int _index )
		{
			super();
			// Operands are read by index, so a list without fast random access is copied into an
			// ArrayList.
			if ( _expressions instanceof RandomAccess ) {
				expressions = _expressions;
			}
			else {
				expressions = new ArrayList( _expressions );
			}
			index = _index;
			// Translates the operand at _index; an index past the end means the sequence is
			// complete, which FinalState represents.
			if ( _index < _expressions.size() ) {
				substate = toDS( makeInitialState( (BasicParser.TokenExpression) expressions.get( _index ) ) );
			}
			else {
				substate = FinalState.INSTANCE;
			}
		}
		/**
		 * Used for transitions inside the current operand: it keeps the list and index and takes
		 * the advanced substate as given.
		 */
		public SequentialState( final List _expressions, final int _index,
			final DeterministicState _substate )
		{
			super();
			expressions = _expressions;
			index = _index;
			substate = _substate;
		}

		public int hashCodeOnce()
		{
			return getClass().getName().hashCode() + expressions.hashCode()
				+ index + substate.hashCode();
		}
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			if ( _rhs instanceof SequentialState ) {
				return equals( (SequentialState) _rhs );
			}
			return false;
		}
		public boolean equals( final SequentialState _rhs )
		{
			return expressions.equals( _rhs.expressions )
				&& index == _rhs.index
				&& substate.equals( _rhs.substate );
		}

		/**
		 * Final only after moving past the last operand.
		 */
		public boolean isFinal() { return index >= expressions.size(); }

		/**
		 * Each move of the current operand's substate keeps the sequence at the same index.
		 */
		public Map getMapInputToNextStates()
		{
			final Map result = new HashMap();
			for (
				Iterator it = substate.getMapInputToNextState().entrySet().iterator();
				it.hasNext();
			) {
				final Map.Entry     entry = (Map.Entry) it.next();
				final DFAInput   input = (DFAInput) entry.getKey();
				final DeterministicState state = (DeterministicState) entry.getValue();
				result.put(
					input,
					Collections.singleton( new SequentialState( expressions, index, state ) )
				);
			}
			return result;
		}

		/**
		 * When the current operand can end here, an epsilon move starts the next operand. The last
		 * operand leads to the index == size state, which is final.
		 */
		public Set getEpsilonMovedStates()
		{
			if ( index < expressions.size() && substate.isFinal() ) {
				return Collections.singleton( new SequentialState( expressions, index + 1 ) );
			}
			return Collections.EMPTY_SET;
		}
	}
	/**
	 * Runs its operands in parallel under separate labels and accepts only when all of them
	 * accept.
	 */
	private static class IntersectionState extends WrapState
	{
		private final Set labels;

		public IntersectionState( final Set _substates )
		{
			// Records the full set of operand labels, which create and isFinal use to insist that
			// every operand is still present.
			super( initialize( _substates ) );
			labels = labels();
		}
		private static Map initialize( final Set _substates )
		{
			final Map labelToStates = new HashMap( _substates.size() );
			int i = 0;
			for ( Iterator it = _substates.iterator(); it.hasNext(); ) {
				final NondeterministicState substate = (NondeterministicState) it.next();
				// Each operand gets its own Integer label, so the sweep in WrapState keeps their
				// successors apart instead of merging them.
				labelToStates.put( new Integer( i++ ), Collections.singleton( substate ) );
			}
			return labelToStates;
		}
		public IntersectionState( final Set _labels, final Map _labelToStates )
		{
			super( _labelToStates );
			labels = _labels;
		}
		/**
		 * Overrides the any-label rule of WrapState: every operand label must be final. A label
		 * whose state set is missing counts as not final.
		 */
		public boolean isFinal( final Map _labelToStates )
		{
			for ( Iterator it = labels.iterator(); it.hasNext(); ) {
				final Object label = it.next();
				if ( !isFinal( label ) ) {
					return false;
				}
			}
			return true;
		}
		protected WrapState create( final Map _labelToStates )
		{
			assert this.getClass().equals( IntersectionState.class );
			// An operand with no transition can match nothing more, and neither can the
			// intersection, so there is no successor.
			if ( !_labelToStates.keySet().containsAll( labels ) ) {
				return null;
			}
			return new IntersectionState( labels, _labelToStates );
		}
	}
	/**
	 * A set of non-deterministic states grouped by label, used as one deterministic state: this is
	 * the subset construction. Labels are terminals at the top level, null for alternatives, and
	 * operand indices inside an intersection.
	 */
	private static class WrapState extends DeterministicState
	{
		/**
		 * Each label's state set is epsilon-closed when built, and these sets decide equals and
		 * hashCode.
		 */
		private final Map labelToStates;
		public Map      labelToFlagFinal = new HashMap();
		public WrapState( final NondeterministicState _initialState )
		{
			this( Collections.singleton( _initialState ) );
		}
		public WrapState( final Collection _initialStates )
		{
			// Plain alternatives all share the single null label.
			this( Collections.singletonMap( null, _initialStates ) );
		}
		public WrapState( final Map _labelToStates )
		{
			super();
			// Epsilon closure is applied here, so every WrapState, including ones made by create,
			// already contains the states reachable without input.
			labelToStates = doEpsilonMove( _labelToStates );
		}

		public Set labels()
		{
			Set result = labelToStates.keySet();
			// The key set is wrapped as unmodifiable only while assertions are enabled.
			assert ( result = Collections.unmodifiableSet( result ) ) != null;
			return result;
		}

		/**
		 * Adding the class name keeps an IntersectionState from hashing like a WrapState with the
		 * same map.
		 */
		public int hashCodeOnce()
		{
			return getClass().getName().hashCode() + labelToStates.hashCode();
		}
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			if ( getClass().equals( _rhs.getClass() ) ) {
				return equals( (WrapState) _rhs );
			}
			return false;
		}
		public boolean equals( final WrapState _rhs )
		{
			return labelToStates.equals( _rhs.labelToStates );
		}

		/**
		 * Replaces each label's states with the union of their epsilon closures.
		 */
		private static Map doEpsilonMove( final Map _labelToStates )
		{
			final Map result = new HashMap();
			for (
				Iterator it = _labelToStates.entrySet().iterator();
				it.hasNext(); )
			{
				final Map.Entry entry = (Map.Entry) it.next();
				final Object   label   = entry.getKey();
				final Set   states    = (Set) entry.getValue();
				final Set closure = new HashSet();

				for ( Iterator it2 = states.iterator(); it2.hasNext(); ) {
					final NondeterministicState state = (NondeterministicState) it2.next();
					closure.addAll( state.getEpsilonClosure() );
				}

				result.put( label, closure );
			}
			return result;
		}

		public boolean isFinal() { return isFinal( labelToStates ); }
		/**
		 * True when any state under the label is final; a label with no states is false.
		 */
		public boolean isFinal( final Object _label )
		{
			Boolean result = (Boolean) labelToFlagFinal.get( _label );
			if ( result == null ) {
				result = Boolean.FALSE;
				final Set states = (Set) labelToStates.get( _label );
				if ( states != null ) {
					for ( Iterator it = states.iterator(); it.hasNext(); ) {
						final NondeterministicState state
							= (NondeterministicState) it.next();
						if ( state.isFinal() ) {
							result = Boolean.TRUE;
							break;
						}
					}
				}
			}
			return result;
		}
		/**
		 * A WrapState accepts if any label does; IntersectionState overrides this to require all
		 * of them.
		 */
		public boolean isFinal( final Map _labelToStates )
		{
			for ( Iterator it = labels().iterator(); it.hasNext(); ) {
				final Object label = it.next();
				if ( isFinal( label ) ) {
					return true;
				}
			}
			return false;
		}
		/**
		 * Makes the successor for a set of labelled next states; subclasses may return null to
		 * mean there is no transition.
		 */
		protected WrapState create( final Map _labelToStates )
		{
			assert getClass().equals( WrapState.class );
			return new WrapState( _labelToStates );
		}

		/**
		 * Builds the deterministic transitions by sweeping the characters 0 to 0xFFFF in intervals
		 * over which no state's set of moves changes, merging the next states per label.
		 */
		public Map getMapInputToNextStateOnce()
		{
			final Map result       = new HashMap();
			// Each Note holds one state's transitions sorted by lower bound; the sweep consumes
			// them from the front.
			final Map labelToNotes = new HashMap();
			{
				for (
					Iterator it = labelToStates.entrySet().iterator();
					it.hasNext(); )
				{
					final Map.Entry entry = (Map.Entry) it.next();
					final Object   label   = entry.getKey();
					final Set states  = (Set) entry.getValue();
					final Set notes   = new HashSet();

					for ( Iterator it2 = states.iterator(); it2.hasNext(); ) {
						final NondeterministicState state = (NondeterministicState) it2.next();
						notes.add( new Note( label, state ) );
					}

					labelToNotes.put( label, notes );
				}
			}
			// Example, with one label whose moves are '0'..'9' and 'a'..'z': the intervals become
			// 0..'/' (no entry), '0'..'9', ':'..'`' (no entry), 'a'..'z', then '{'..0xFFFF (no
			// entry).
			int lower = 0;
			while ( lower <= 0xFFFF ) {
				// upper shrinks to the nearest range boundary among all notes, so that every state
				// behaves the same across lower..upper.
				int upper = 0xFFFF;
				final Map labelToNextInnerStates = new HashMap();
				for (
					Iterator it = labelToNotes.entrySet().iterator();
					it.hasNext(); )
				{
					final Map.Entry entry = (Map.Entry) it.next();
					final Object   label   = entry.getKey();
					final Set notes   = (Set) entry.getValue();
					final Set nextInnerStates = new HashSet();

					for ( Iterator it2 = notes.iterator(); it2.hasNext(); ) {
						final Note note = (Note) it2.next();
						for (
							Iterator it3 = note.mapEntriesInputToNextStates.iterator();
							it3.hasNext(); )
						{
							final Map.Entry e = (Map.Entry) it3.next();
							final DFAInput   input      = (DFAInput) e.getKey();
							final Set nextStates = (Set) e.getValue();
							// The next range starts later, so this note has no move at lower, and
							// the interval must end before that range.
							if ( input.lower > lower ) {
								upper = Math.min( upper, input.lower - 1 );
								break;
							}
							// lower only increases, so a range that ended below it is never needed
							// again and is removed.
							if ( input.upper < lower ) {
								it3.remove();
								continue;
							}

							// The range covers lower. The interval is cut at its end and its next
							// states are merged under this label.
							assert input.lower <= lower && lower <= input.upper;
							upper = Math.min( upper, input.upper );
							nextInnerStates.addAll( nextStates );
							break;
						}
					}

					// Labels with no successor on this interval are left out, so create sees only
					// the live ones.
					if ( !nextInnerStates.isEmpty() ) {
						labelToNextInnerStates.put( label, nextInnerStates );
					}
				}

				// Intervals where no label has a successor, or where create makes none, produce no
				// entry, which leaves that input without a transition.
				if ( !labelToNextInnerStates.isEmpty() ) {
					final WrapState state = create( labelToNextInnerStates );
					if ( state != null ) {
						result.put( new DFAInput( lower, upper ), state );
					}
				}
				// upper is at least lower on every path, so lower always advances and the loop
				// ends once it passes 0xFFFF.
				lower = upper + 1;
			}
			return result;
		}
		/**
		 * Working copy of one state's transitions for a single sweep.
		 */
		private static class Note
		{
			public final Object     label                     ;
			public final NondeterministicState state                     ;
			public final List   mapEntriesInputToNextStates;
			public Note( final Object _label, final NondeterministicState _state )
			{
				label        = _label        ;
				state        = _state        ;
				// The entries are copied into a new list, so removals during the sweep leave the
				// state's cached map untouched.
				final List list = new LinkedList( _state.getMapInputToNextStates().entrySet() );
				Collections.sort( list, new Comparator() {
					public int compare( final Object _lhs, final Object _rhs )
					{
						return compare( (Map.Entry) _lhs, (Map.Entry) _rhs );
					}
					public int compare( final Map.Entry _lhs, final Map.Entry _rhs )
					{
						return compare( (DFAInput) _lhs.getKey(), (DFAInput) _rhs.getKey() );
					}
					public int compare( final DFAInput _lhs, final DFAInput _rhs )
					{
						// Both bounds lie within 0..0xFFFF, so the difference cannot overflow.
						return _lhs.lower - _rhs.lower;
					}
				} );
				mapEntriesInputToNextStates = list;
			}
		}
	}
	/**
	 * A state with exactly one successor per input range and no epsilon moves.
	 */
	private abstract static class DeterministicState extends NondeterministicState
	{
		private DeterministicState() { super(); }

		private Map mapInputToNextState = null;
		/**
		 * Computed once and reused; subclasses supply the map through getMapInputToNextStateOnce.
		 */
		public final Map getMapInputToNextState()
		{
			if ( mapInputToNextState == null ) {
				mapInputToNextState = getMapInputToNextStateOnce();
			}
			return mapInputToNextState;
		}
		public abstract Map getMapInputToNextStateOnce();

		private Map mapInputToNextStates = null;
		public final Map getMapInputToNextStates()
		{
			if ( mapInputToNextStates == null ) {
				// The cached single-successor map is copied before each value is wrapped in a
				// one-element set, so it stays unchanged.
				mapInputToNextStates = new HashMap( getMapInputToNextState() );
				for ( Iterator it = mapInputToNextStates.entrySet().iterator(); it.hasNext(); ) {
					final Map.Entry      entry = (Map.Entry) it.next();
					final DeterministicState state = (DeterministicState) entry.getValue();
					entry.setValue( Collections.singleton( state ) );
				}
			}
			return mapInputToNextStates;
		}

		public final Set getEpsilonMovedStates()
		{
			return Collections.EMPTY_SET;
		}
	}
	/**
	 * Stack of nested states; the top is the state currently consuming input, and the entries
	 * below resume in turn as it finishes.
	 */
	private static class StackState extends NondeterministicState
	{
		private final List stateStack;

		public StackState( final StackableState _initialState )
		{
			super();
			stateStack = new LinkedList();
			stateStack.add( _initialState );
			// chase descends from the pushed state into its substates so that the innermost one is
			// on top.
			chase( stateStack );
		}
		public StackState( final List _stateStack )
		{
			super();
			stateStack = _stateStack;
		}

		public int hashCodeOnce()
		{
			return stateStack.hashCode();
		}
		public boolean equals( final Object _rhs )
		{
			if ( this == _rhs ) {
				return true;
			}
			if ( _rhs instanceof StackState ) {
				return equals( (StackState) _rhs );
			}
			return false;
		}
		public boolean equals( final StackState _rhs )
		{
			return stateStack.equals( _rhs.stateStack );
		}

		/**
		 * An empty stack means every nested state has finished.
		 */
		public boolean isFinal() { return stateStack.isEmpty(); }

		private static StackableState topOf( final List _list )
		{
			return (StackableState) _list.get( _list.size() - 1 );
		}

		/**
		 * Pushes each getSubstate link from the top down until a state reports none.
		 */
		private static void chase( final List _stack )
		{
			if ( !_stack.isEmpty() ) {
				StackableState top = topOf( _stack );
				while ( top.getSubstate() != null ) {
					top = top.getSubstate();
					_stack.add( top );
				}
			}
		}

		private Set    epsilonMovedStates = null;
		private Map mapInputToNextStates   = null;

		protected StackState createNoChase( final List _stateStack )
		{
			assert getClass().equals( StackState.class );
			return new StackState( _stateStack );
		}

		/**
		 * Computed once per state object.
		 */
		public Set getEpsilonMovedStates()
		{
			if ( epsilonMovedStates == null ) {
				final Set result = new HashSet();

				if ( !stateStack.isEmpty() ) {
					final StackableState top = topOf( stateStack );
					// base is everything below the top, as a view of this stack.
					final List base = stateStack.subList( 0, stateStack.size() - 1 );
					// A finished top is popped, which hands control to the state below it.
					if ( top.isFinal() ) {
						StackState state = createNoChase( base );
						result.add( state  );
					}
					// Every state in the top's epsilon closure can also replace the top, with its
					// own substates pushed.
					for ( Iterator it = top.getEpsilonClosure().iterator(); it.hasNext(); ) {
						final StackableState closure = (StackableState) it.next();
						final List list = new ArrayList( base.size() + 1 );
						list.addAll( base );
						list.add( closure );
						chase( list );
						final StackState state = createNoChase( list );
						result.add( state );
					}
				}

				epsilonMovedStates = result;
			}
			return epsilonMovedStates;
		}

		/**
		 * The top's moves replace it on a copy of the lower stack; the states below are kept as
		 * they are.
		 */
		public Map getMapInputToNextStates()
		{
			if ( mapInputToNextStates == null ) {
				final Map result = new HashMap();
				if ( !stateStack.isEmpty() ) {
					final StackableState substate = topOf( stateStack );
					final List base = stateStack.subList( 0, stateStack.size() - 1 );

					for (
						Iterator outer = substate.getMapInputToNextStates().entrySet().iterator();
						outer.hasNext(); )
					{
						final Map.Entry     entry = (Map.Entry) outer.next();
						final DFAInput   input = (DFAInput) entry.getKey();
						final Set nextStates = new HashSet();
						for (
							Iterator inner = ((Set) entry.getValue()).iterator();
							inner.hasNext(); )
						{
							final StackableState nextState = (StackableState) inner.next();
							final List list = new ArrayList( base.size() + 1 );
							list.addAll( base );
							list.add( nextState );
							chase( list );
							final StackState state = createNoChase( list );
							nextStates.add( state );
						}
						// Inputs that lead nowhere get no entry.
						if ( !nextStates.isEmpty() ) {
							result.put( input, nextStates );
						}
					}
				}
				mapInputToNextStates = result;
			}
			return mapInputToNextStates;
		}
	}
	/**
	 * Base of all states used here; it has no substate, so chase stops at it.
	 */
	private abstract static class NondeterministicState extends StackableState
	{
		private NondeterministicState() { super(); }

		public final StackableState getSubstate() { return null; }
	}
	/**
	 * Root of the state hierarchy. Equality and hashing decide when two exploration paths reach
	 * the same state, which ends the traversals.
	 */
	private abstract static class StackableState
	{
		/**
		 * Any int cast to long differs from Long.MIN_VALUE, so a hash of any value, including 0 or
		 * a negative number, is cached after the first call.
		 */
		private long hashCode = Long.MIN_VALUE;

		public final int hashCode()
		{
			if ( hashCode == Long.MIN_VALUE ) {
				hashCode = hashCodeOnce();
			}
			return (int) hashCode;
		}

		public abstract int hashCodeOnce();
		public abstract boolean equals( final Object _rhs );

		public abstract boolean isFinal();

		public abstract Map getMapInputToNextStates();

		public Set getEpsilonMovedStates() { return Collections.EMPTY_SET; }

		public StackableState getSubstate() { return null; }

		/**
		 * Breadth-first collection of this state and all states reachable through epsilon moves.
		 */
		public final Set getEpsilonClosure()
		{
			final Set result = new HashSet();
			final LinkedList undone = new LinkedList();

			undone.add( this );
			while ( !undone.isEmpty() ) {
				final StackableState state = (StackableState) undone.removeFirst();
				// Only newly added states are expanded, so cycles such as a star looping back to
				// its start stop here.
				if ( result.add( state ) ) {
					undone.addAll( state.getEpsilonMovedStates() );
				}
			}

			return result;
		}
	}
}
