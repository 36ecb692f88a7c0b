package jman.object;

/**
 * Semantically represents a named, typed field of a class.
 */
public class Field {

	private UserDefinedClass declaringClass;
	private String name;
	private Class type;

	/**
	 * Only name and type can be read back, and nothing here changes a field after construction.
	 */
	public Field(UserDefinedClass declaringClass, String name, Class type){
		this.declaringClass=declaringClass;
		this.name=name;
		this.type=type;
	}

	public String getName(){
		return name;
	}

	public Class getType(){
		return type;
	}
}
