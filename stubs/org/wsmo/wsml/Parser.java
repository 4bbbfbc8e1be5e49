// Stand-in for WSMO4J: reads the WSML of the data files (wsmlVariant, a default namespace, one
// ontology, its instances with memberOf and hasValue) into one ontology.
package org.wsmo.wsml;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omwg.ontology.Concept;
import org.omwg.ontology.Instance;
import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.common.Namespace;
import org.wsmo.common.TopEntity;

public class Parser {

	private static final Pattern TOKEN = Pattern.compile("_\"[^\"]*\"|[{},]|[^\\s{},]+");

	private Namespace namespace;

	public TopEntity[] parse(Reader reader) throws IOException {
		StringBuilder text = new StringBuilder();
		for (int c; (c = reader.read()) != -1;) {
			text.append((char) c);
		}
		List<String> tokens = new ArrayList<String>();
		Matcher matcher = TOKEN.matcher(text);
		while (matcher.find()) {
			tokens.add(matcher.group());
		}
		Ontology ontology = null;
		Instance instance = null;
		for (int i = 0; i < tokens.size(); i++) {
			String token = tokens.get(i);
			if (token.equals("wsmlVariant")) {
				i++;
			} else if (token.equals("namespace")) {
				// namespace { _"..." }
				namespace = new Namespace(toIRI(tokens.get(i + 2)));
				i += 3;
			} else if (token.equals("ontology")) {
				ontology = new Ontology(toIRI(tokens.get(++i)));
				ontology.setDefaultNamespace(namespace);
			} else if (token.equals("instance")) {
				instance = new Instance(toIRI(tokens.get(++i)));
				ontology.addInstance(instance);
			} else if (token.equals("memberOf")) {
				instance.addConcept(new Concept(toIRI(tokens.get(++i))));
			} else {
				// attribute hasValue value, or attribute hasValue {value, value}
				int end = i + 2;
				if (tokens.get(end).equals("{")) {
					end += tokens.subList(end, tokens.size()).indexOf("}");
				}
				for (int j = i + 2; j <= end; j++) {
					if (!"{},".contains(tokens.get(j))) {
						instance.addAttributeValue(toIRI(token), toValue(tokens.get(j)));
					}
				}
				i = end;
			}
		}
		return new TopEntity[] {ontology};
	}

	private IRI toIRI(String token) {
		return (IRI) toValue(token);
	}

	// _"..." is a full IRI, a number an integer, a bare name an IRI in the default namespace
	private Object toValue(String token) {
		if (token.matches("-?\\d+")) {
			return Integer.valueOf(token);
		}
		if (token.startsWith("_\"")) {
			return new IRI(token.substring(2, token.length() - 1));
		}
		return new IRI(namespace.getIRI() + token);
	}
}
