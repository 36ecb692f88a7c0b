package jman.clc;

/**
 * Representation of parameter definition
 */
public class CommandLineParameter {
	/**
	 * Out. indicates the number of times this option specified in command line.
	 */
	public int hitCount;

	/**
	 * Represents a character defining parameter.
	 */
	public char character;

	/**
	 * Represents a string defining parameter.
	 */
	public String string;

	/**
	 * Message to explain this paramter for humans.
	 */
	public String message;

	/**
	 * Hidden parameters shall not be included in help message.
	 */
	public boolean hidden;

	/**
	 * Constructs a parameter which has both character and string definitions.
	 */
	public CommandLineParameter(char character, String string, String message,
			boolean hidden) {
		this.character = character;
		this.string = string;
		this.message = message;
		this.hidden = hidden;
	}

	/**
	 * Constructs a parameter which has both character and string definitions.
	 * This implementation calls
	 * <code>CommandLineParameter( character, string, message, false )</code>.
	 */
	public CommandLineParameter(char character, String string, String message) {
		// Parameters built this way are always shown in the help message.
		this(character, string, message, false);
	}

	/**
	 * Constructs a parameter which has only a string definition.
	 */
	public CommandLineParameter(String string, String message) {
		// A character of zero marks a parameter with no character definition, so zero cannot
		// itself be used as an option character.
		this((char) 0, string, message, false);
	}

	/**
	 * Constructs a parameter which has only a string definition.
	 */
	public CommandLineParameter(String string, String message, boolean hidden) {
		// Same as the two-argument form, but lets the caller hide the parameter from the help
		// message.
		this((char) 0, string, message, hidden);
	}
}
