// Stand-in for brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected final String name;
    protected final List<CommandNode<S>> arguments = new ArrayList<>();
    protected Command<S> command;

    protected ArgumentBuilder(String name) { this.name = name; }

    /**
     * Brigadier merges same-named children; here the last replaces earlier ones.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    @SuppressWarnings("unchecked")
    protected T getThis() { return (T) this; }

    public abstract CommandNode<S> build();
}
