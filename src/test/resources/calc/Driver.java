/*
 * Drives the parser generated for Calc and reports its findings as one "; "-separated string. It
 * checks typed accessors on parsed statements and the Statement class modifiers. It counts tokens
 * with a Visitor, swaps a child node and wraps a node in a delegator. It also renders parse
 * results and error messages, then runs Calc.main on a file.
 */
package calc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

/** Test data: uses the parser that jman writes for examples/Calc.jman, and tells what it saw. */
public class Driver {
    public static String run(File dir) throws Exception {
        StringBuffer out = new StringBuffer();
        Calc.Program program = new Calc().parse("in", "let x = 1 + 2 * y;\nprint x 3;", 8);
        Calc.Statement statement = (Calc.Statement) program.statements().get(0);
        Calc.Assignment a = (Calc.Assignment) statement;
        out.append(a.declaration().image() + " " + a.target().image() + " " + a.value().operands().size()
            + " " + ((Calc.Token) a.value().operators().get(0)).image());
        Calc.Print print = (Calc.Print) program.statements().get(1);
        out.append("; " + print.values().size());
        Calc.Assignment b = (Calc.Assignment) new Calc().parse("in", "z = 4;", 8).statements().get(0);
        // String concatenation prints a null declaration as "null" instead of throwing.
        out.append("; " + b.declaration() + " " + java.lang.reflect.Modifier.isAbstract(Calc.Statement.class.getModifiers()));

        // A one-element array gives the anonymous Visitor a counter it can change, since it may
        // only capture effectively final locals.
        final int[] tokens = { 0 };
        program.accept(new Calc.Visitor() {
            public void visit(Calc.Node node) {
                if (node instanceof Calc.Token)
                    tokens[0]++;
            }
        });
        out.append("; " + tokens[0]);

        Calc.Product product = (Calc.Product) a.value().operands().get(1);
        Calc.Node two = (Calc.Node) product.operands().get(0);
        Calc.Node four = (Calc.Node) ((Calc.Assignment) b).value().operands().get(0);
        // Puts the first operand of the product in 1 + 2 * y into the second tree's place. The
        // next checks confirm the new child's identity, its parent link and that the delegator
        // forwards target().
        product.replaceChildNode(two, four);
        out.append("; " + (product.operands().get(0) == four) + " " + (four.parentNode() == product)
            + " " + (new Calc.Delegators.Assignment(a).target() == a.target()));

        out.append("; " + parse("x = 1 # 2;") + "; " + parse("x = 1 + ;"));

        File file = new File(dir, "input.calc");
        FileWriter writer = new FileWriter(file);
        writer.write("print 5;");
        writer.close();
        PrintStream stdout = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Calc.main(new String[] { file.getPath() });
        } finally {
            System.setOut(stdout);
        }
        // Collapsing whitespace makes the captured output independent of line endings.
        out.append("; " + buffer.toString().replaceAll("\\s+", " ").trim());
        return out.toString();
    }

    /** Returns the tree of the input, or the message of its ParseException, on one line. */
    public static String parse(String input) {
        try {
            // The tree and the error message are flattened the same way, so both fit on one line
            // of the report.
            return new Calc().parse("in", input, 8).toString().replaceAll("\\s+", " ").trim();
        } catch (Calc.ParseException e) {
            return e.getMessage().replaceAll("\\s+", " ").trim();
        }
    }
}
