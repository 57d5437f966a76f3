package app.audio

/**
 * Empty class with no members; its instances carry no data.
 */
class DynamicPlaceholder //占位数据
