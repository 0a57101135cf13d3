// Stand-in for brigadier's CommandNode: a literal or an argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandNode<S> {
    public final String name;
    /**
     * One flagged class covers both kinds; brigadier uses ArgumentCommandNode for arguments.
     */
    public final boolean argument;
    public final SuggestionProvider<S> suggestions;
    public final Command<S> command;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, boolean argument, SuggestionProvider<S> suggestions, Command<S> command,
            List<CommandNode<S>> children) {
        this.name = name;
        this.argument = argument;
        this.suggestions = suggestions;
        this.command = command;
        children.forEach(child -> this.children.put(child.name, child));
    }
}
