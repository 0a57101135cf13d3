// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", false, null, null, List.of());

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.children.put(node.name, node);
        return node;
    }

    public CommandNode<S> getRoot() { return root; }

    /** Runs the command of the node where the input ends. */
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = walk(input.split(" "), arguments);
        if (node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** Completes the last word with the suggestions of the arguments that may stand there. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        Map<String, Object> arguments = new HashMap<>();
        try {
            for (CommandNode<S> child : walk(input.substring(0, start).split(" "), arguments).children.values()) {
                if (child.suggestions != null) child.suggestions.getSuggestions(new CommandContext<>(source, arguments), builder);
            }
        } catch (IllegalArgumentException e) {
            // Words that lead nowhere have nothing to complete.
        }
        return builder.buildFuture();
    }

    /** A word goes to the literal of its name, else to the argument, which keeps it. */
    private CommandNode<S> walk(String[] words, Map<String, Object> arguments) {
        CommandNode<S> node = root;
        for (String word : words) {
            CommandNode<S> next = node.children.get(word);
            if (next == null || next.argument) {
                next = node.children.values().stream().filter(child -> child.argument).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("Unknown command at: " + word));
                arguments.put(next.name, word);
            }
            node = next;
        }
        return node;
    }
}
